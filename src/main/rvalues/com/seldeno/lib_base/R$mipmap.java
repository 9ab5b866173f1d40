/*
 * Holds mipmap resource ids for lib_base. The values ascend in declaration order, starting at
 * 2131558400 for bg_title_bar, with gaps between some entries.
 */
package com.seldeno.lib_base;

public final class R$mipmap {

  public static final int bg_title_bar = 2131558400;

  public static final int cb_check1 = 2131558404;

  public static final int cb_uncheck1 = 2131558405;

  public static final int cb_uncheck2 = 2131558406;

  public static final int ic_back = 2131558407;

  public static final int icon_back_black = 2131558412;

  public static final int icon_back_white = 2131558413;

  public static final int icon_user_def_head_big_image = 2131558464;

  private R$mipmap() {
  }
}
