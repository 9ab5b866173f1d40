/*
 * Holds view id constants for lib_base. The values ascend in declaration order with gaps, and the
 * only constructor is private, so the class serves purely as a namespace of static ints.
 */
package com.seldeno.lib_base;

public final class R$id {

  public static final int cl_titleBar = 2131230857;

  public static final int fl_titleCustomViewContainer = 2131230945;

  public static final int iv_back = 2131230992;

  public static final int iv_menu = 2131231007;

  public static final int pb = 2131231161;

  public static final int tv_empty = 2131231358;

  public static final int tv_leftTitleText = 2131231368;

  public static final int tv_loading = 2131231369;

  public static final int tv_menu = 2131231370;

  public static final int tv_titleText = 2131231388;

  public static final int v_statusbar = 2131231419;

  public static final int view_red = 2131231426;

  private R$id() {
  }
}
