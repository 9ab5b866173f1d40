/*
 * Holds the resource id for toolbarHeight; the class cannot be instantiated.
 */
package com.seldeno.lib_base;

public final class R$dimen {
  public static final int toolbarHeight = 2131100355;

  private R$dimen() {
  }
}
