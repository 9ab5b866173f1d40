/*
 * Holds the integer resource id for app_name; its private constructor prevents instances.
 */
package com.seldeno.common.love;

public final class R$string {

  public static final int app_name = 2131689504;
  private R$string() {}
}
