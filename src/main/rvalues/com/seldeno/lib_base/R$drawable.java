/*
 * Holds the ids of thirteen drawable resources. The values ascend in declaration order but skip
 * between groups; for example, btn_blue at 2131165330 follows bg_dialog at 2131165309, so no id
 * can be derived from its neighbour.
 */
package com.seldeno.lib_base;

public final class R$drawable {

  public static final int bg_circle_red = 2131165308;

  public static final int bg_dialog = 2131165309;

  public static final int btn_blue = 2131165330;

  public static final int btn_check1 = 2131165331;

  public static final int btn_check2 = 2131165332;

  public static final int btn_negative = 2131165338;

  public static final int btn_ok = 2131165339;

  public static final int btn_title = 2131165344;

  public static final int btn_title_negative = 2131165345;

  public static final int btn_title_ok = 2131165346;

  public static final int btn_title_ok2 = 2131165347;

  public static final int btn_title_ok_disable = 2131165348;

  public static final int ic_default_img = 2131165358;

  private R$drawable() {
  }
}
