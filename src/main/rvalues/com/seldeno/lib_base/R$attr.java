/*
 * Holds resource ids for the attributes named in the TitleLayout and GeneralRound index constants
 * of R$styleable. The values ascend in declaration order.
 */
package com.seldeno.lib_base;

public final class R$attr {
  public static final int backIconRes = 2130903104;

  public static final int gr_corner_radius = 2130903524;

  public static final int isShowBack = 2130903571;

  public static final int leftTitleText = 2130903676;

  public static final int statusBarColor = 2130903985;

  public static final int titleBackgroundColor = 2130904118;

  public static final int titleText = 2130904129;

  public static final int titleTextColor = 2130904131;

  public static final int titleTextSize = 2130904133;

  private R$attr() {
  }
}
