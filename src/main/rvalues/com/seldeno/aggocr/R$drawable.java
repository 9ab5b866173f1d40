/*
 * Gives each drawable resource an int ID of the form 0x7f07NNNN, where 0x7f is the app package,
 * 0x07 the drawable type and NNNN the entry; app_welcome_bg = 0x7f070077 is entry 0x77. The fields
 * are sorted by name and their values rise in the same order.
 */
package com.seldeno.aggocr;

/**
 * Class containing all drawable fields defined in the project.
 */
public final class R$drawable {
  /**
   * Private, so no instance exists and callers read only the static constants.
   */
  private R$drawable() {
  }

  public static final int app_welcome_bg = 0x7f070077;
  public static final int bg_bottom_sheet = 0x7f07007a;
  public static final int bg_camera_selector = 0x7f07007b;
  public static final int bg_doc_text = 0x7f07007e;
  public static final int bg_edit_text = 0x7f07007f;
  public static final int bg_feedback_history_left = 0x7f070080;
  public static final int bg_feedback_history_right = 0x7f070081;
  public static final int bg_home_fun1 = 0x7f070082;
  public static final int bg_home_fun2 = 0x7f070083;
  public static final int bg_home_fun3 = 0x7f070084;
  public static final int bg_home_top = 0x7f070085;
  public static final int bg_pay_but = 0x7f070086;
  public static final int bg_pic_edit_filter_seleted = 0x7f070087;
  public static final int bg_toast_black = 0x7f070088;
  public static final int bg_user_evaluate_tag = 0x7f070089;
  public static final int bg_vip_most_select = 0x7f07008a;
  public static final int bg_vip_package_bot_bar = 0x7f07008b;
  public static final int bg_vip_package_card_bottom = 0x7f07008c;
  public static final int bg_vip_package_select = 0x7f07008d;
  public static final int bg_vip_pay_channel = 0x7f07008e;
  /**
   * Shares its name with R$mipmap.bg_vip_power (0x7f0d0001) but differs in type byte; both are
   * plain ints, so passing one where the other is meant still compiles.
   */
  public static final int bg_vip_power = 0x7f07008f;
  public static final int btn_dialog = 0x7f070099;
  public static final int btn_top_vip_btn = 0x7f0700a5;
  public static final int icon_welcome_icon_name = 0x7f0700b8;
  public static final int icon_welcome_slogan = 0x7f0700b9;
  public static final int pb_dialog = 0x7f070101;
  public static final int red_point = 0x7f070109;
  public static final int ripple_effect = 0x7f07010a;
  public static final int v_drag = 0x7f07010e;
  public static final int welcome_img = 0x7f07010f;
};
