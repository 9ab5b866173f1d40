/*
 * Describes five attribute sets in Android's styleable form. Each int array lists attribute ids,
 * and each prefix_attribute constant gives that attribute's position in the array with the same
 * prefix.
 */
package com.seldeno.lib_base;

public final class R$styleable {
  /**
   * All four GeneralRound index constants are 0 because each of their arrays holds a single entry.
   */
  public static final int GeneralRoundConstraintLayout_gr_corner_radius = 0;

  public static final int GeneralRoundFrameLayout_gr_corner_radius = 0;

  public static final int GeneralRoundLinearLayout_gr_corner_radius = 0;

  public static final int GeneralRoundRelativeLayout_gr_corner_radius = 0;

  /**
   * The TitleLayout indices 0 to 7 follow the alphabetical order of the attribute names and match
   * the eight entries of the TitleLayout array.
   */
  public static final int TitleLayout_backIconRes = 0;

  public static final int TitleLayout_isShowBack = 1;

  public static final int TitleLayout_leftTitleText = 2;

  public static final int TitleLayout_statusBarColor = 3;

  public static final int TitleLayout_titleBackgroundColor = 4;

  public static final int TitleLayout_titleText = 5;

  public static final int TitleLayout_titleTextColor = 6;

  public static final int TitleLayout_titleTextSize = 7;

  public static final int[] GeneralRoundConstraintLayout = new int[] {
    0x7f0301e4
  };

  public static final int[] GeneralRoundFrameLayout = new int[] {
    0x7f0301e4
  };

  public static final int[] GeneralRoundLinearLayout = new int[] {
    0x7f0301e4
  };

  public static final int[] GeneralRoundRelativeLayout = new int[] {
    0x7f0301e4
  };

  public static final int[] TitleLayout = new int[] {
    0x7f030040, 0x7f030213, 0x7f03027c, 0x7f0303b1, 0x7f030436, 0x7f030441, 0x7f030443, 0x7f030445
  };

  private R$styleable() {
  }
}
