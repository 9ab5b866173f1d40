/*
 * Holds the style resource ids ButtonBack and ButtonOk, which are consecutive values.
 */
package com.seldeno.lib_base;

public final class R$style {
  public static final int ButtonBack = 2131755289;

  public static final int ButtonOk = 2131755290;

  private R$style() {
  }
}
