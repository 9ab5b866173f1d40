/*
 * Holds color resource ids for lib_base. The 23 alpha_ entries take consecutive values from
 * 2131034139 to 2131034161, followed by four more consecutive ones from color_333333 to
 * common_white.
 */
package com.seldeno.lib_base;

public final class R$color {

  /**
   * Entries are sorted by character code, which puts alpha_50_white before alpha_5_white, and the
   * values follow that order.
   */
  public static final int alpha_06_black = 2131034139;

  public static final int alpha_08_black = 2131034140;

  public static final int alpha_10_black = 2131034141;

  public static final int alpha_10_white = 2131034142;

  public static final int alpha_15_black = 2131034143;

  public static final int alpha_15_white = 2131034144;

  public static final int alpha_16_white = 2131034145;

  public static final int alpha_20_white = 2131034146;

  public static final int alpha_24_white = 2131034147;

  public static final int alpha_25_white = 2131034148;

  public static final int alpha_30_black = 2131034149;

  public static final int alpha_30_white = 2131034150;

  public static final int alpha_35_white = 2131034151;

  public static final int alpha_40_black = 2131034152;

  public static final int alpha_40_white = 2131034153;

  public static final int alpha_44_black = 2131034154;

  public static final int alpha_50_black = 2131034155;

  public static final int alpha_50_white = 2131034156;

  public static final int alpha_5_white = 2131034157;

  public static final int alpha_70_black = 2131034158;

  public static final int alpha_70_white = 2131034159;

  public static final int alpha_75_black = 2131034160;

  public static final int alpha_90_white = 2131034161;

  public static final int color_333333 = 2131034180;

  public static final int color_999999 = 2131034181;

  public static final int common_black = 2131034182;

  public static final int common_white = 2131034183;

  /**
   * main_color and window_back lie far from the other values, so the ids here do not form one
   * contiguous range.
   */
  public static final int main_color = 2131034572;

  public static final int window_back = 2131034791;

  private R$color() {
  }
}
