package com.seldeno.cropper;

/**
 * Same value as app_name in com.seldeno.common.love, so both name one resource.
 */
public final class R$string {
  public static final int app_name = 2131689504;

  private R$string() {
  }
}
