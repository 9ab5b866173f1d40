package com.seldeno.aggocr;

/**
 * Build constants the code reads.
 */
public final class BuildConfig {
  /** WeChat Open Platform app id; the same value the other WeChat calls pass. */
  public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
}
