/*
 * Lists mipmap image resource IDs under type byte 0x0d, each a compile-time int that javac inlines
 * into its callers; ic_launcher = 0x7f0d0008 decodes to package 0x7f, type 0x0d, entry 8. Entries
 * sort by name, and their values rise in that order but with gaps.
 */
package com.seldeno.aggocr;

/**
 * Class containing all mipmap fields defined in the project.
 */
public final class R$mipmap {
  /**
   * Private and empty: nothing creates an instance, and only the constants are read.
   */
  private R$mipmap() {
  }

  /**
   * Same name as R$drawable.bg_vip_power (0x7f07008f), but the two are different resources of
   * different types, and since both are int the compiler cannot catch a mix-up.
   */
  public static final int bg_vip_power = 0x7f0d0001;
  public static final int btn_camera_import = 0x7f0d0002;
  public static final int btn_icon_camera_take = 0x7f0d0003;
  public static final int ic_launcher = 0x7f0d0008;
  public static final int icon_alipay = 0x7f0d0009;
  public static final int icon_arrow_gay_right = 0x7f0d000a;
  public static final int icon_auto_crop = 0x7f0d000b;
  public static final int icon_close = 0x7f0d000e;
  public static final int icon_customer_service = 0x7f0d000f;
  public static final int icon_delete = 0x7f0d0010;
  public static final int icon_doc_detail_to_text = 0x7f0d0011;
  public static final int icon_doc_manager_add_pics = 0x7f0d0012;
  public static final int icon_doc_manager_edit = 0x7f0d0013;
  public static final int icon_doc_manager_pics = 0x7f0d0014;
  public static final int icon_doc_manager_share = 0x7f0d0015;
  public static final int icon_edit_crop = 0x7f0d0016;
  public static final int icon_edit_crop_all = 0x7f0d0017;
  public static final int icon_edit_crop_auto = 0x7f0d0018;
  public static final int icon_edit_crop_left = 0x7f0d0019;
  public static final int icon_edit_crop_right = 0x7f0d001a;
  public static final int icon_edit_delete = 0x7f0d001b;
  public static final int icon_edit_filter = 0x7f0d001c;
  public static final int icon_edit_page_next = 0x7f0d001d;
  public static final int icon_edit_page_pre = 0x7f0d001e;
  public static final int icon_edit_txt = 0x7f0d001f;
  public static final int icon_empty_doc_list = 0x7f0d0020;
  public static final int icon_feedback = 0x7f0d0021;
  public static final int icon_feedback_history = 0x7f0d0022;
  /**
   * icon_flash_off and icon_flash_on are two separate entries, 0x7f0d0023 and 0x7f0d0024, so
   * switching between them means swapping the int passed to the image lookup.
   */
  public static final int icon_flash_off = 0x7f0d0023;
  public static final int icon_flash_on = 0x7f0d0024;
  public static final int icon_gay_close = 0x7f0d0025;
  public static final int icon_main_fun_pdf = 0x7f0d0026;
  public static final int icon_main_fun_pdf2 = 0x7f0d0027;
  public static final int icon_main_fun_word = 0x7f0d0028;
  /**
   * The main tab icons come in pairs suffixed 1 and 2, at entries 0x29 to 0x2e in name order. Doc,
   * home and mine each take two consecutive values only because no other name sorts between them.
   */
  public static final int icon_main_tab_doc1 = 0x7f0d0029;
  public static final int icon_main_tab_doc2 = 0x7f0d002a;
  public static final int icon_main_tab_home1 = 0x7f0d002b;
  public static final int icon_main_tab_home2 = 0x7f0d002c;
  public static final int icon_main_tab_mine1 = 0x7f0d002d;
  public static final int icon_main_tab_mine2 = 0x7f0d002e;
  public static final int icon_main_top_vip = 0x7f0d002f;
  public static final int icon_page_next = 0x7f0d0030;
  public static final int icon_page_pre = 0x7f0d0031;
  public static final int icon_privacy = 0x7f0d0032;
  public static final int icon_re_text = 0x7f0d0033;
  public static final int icon_rename = 0x7f0d0034;
  public static final int icon_sdk_information = 0x7f0d0035;
  public static final int icon_share_img = 0x7f0d0036;
  public static final int icon_share_more = 0x7f0d0037;
  public static final int icon_share_pdf = 0x7f0d0038;
  public static final int icon_share_qq = 0x7f0d0039;
  public static final int icon_share_text = 0x7f0d003a;
  public static final int icon_share_wechat = 0x7f0d003b;
  public static final int icon_share_word = 0x7f0d003c;
  public static final int icon_text_copy = 0x7f0d003d;
  public static final int icon_text_recognition = 0x7f0d003e;
  public static final int icon_user_agreement = 0x7f0d003f;
  /**
   * Entry 0x41 follows 0x3f on the field above, so entry numbers skip values and are not positions
   * in the list.
   */
  public static final int icon_user_def_head_image = 0x7f0d0041;
  /**
   * icon_user_eavluate_img1 to img3 take 0x7f0d0042 to 0x7f0d0044, one entry apart in name order.
   */
  public static final int icon_user_eavluate_img1 = 0x7f0d0042;
  public static final int icon_user_eavluate_img2 = 0x7f0d0043;
  public static final int icon_user_eavluate_img3 = 0x7f0d0044;
  public static final int icon_user_me = 0x7f0d0045;
  public static final int icon_vip_badge = 0x7f0d0046;
  public static final int icon_vip_banner_bg = 0x7f0d0047;
  public static final int icon_vip_corner_scale = 0x7f0d0048;
  public static final int icon_vip_pay_channel_select_state = 0x7f0d0049;
  public static final int icon_vip_power_ocr = 0x7f0d004a;
  public static final int icon_vip_power_pdf = 0x7f0d004b;
  public static final int icon_vip_power_tag = 0x7f0d004c;
  public static final int icon_vip_power_word = 0x7f0d004d;
  public static final int icon_vip_purchase_bg = 0x7f0d004e;
  public static final int icon_wechat = 0x7f0d004f;
  /**
   * Last entry: main_banner_vip is 0x7f0d0050, entry 80.
   */
  public static final int main_banner_vip = 0x7f0d0050;
};
