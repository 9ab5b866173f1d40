/*
 * Holds layout resource IDs of the form 0x7f0bNNNN, where 0x0b is the layout type byte, and each
 * names one layout file that inflation turns into a view tree; activity_camera = 0x7f0b001c is
 * entry 0x1c, which is 28. The fields are sorted by name and their values rise in the same order.
 */
package com.seldeno.aggocr;

/**
 * Class containing all layout fields defined in the project.
 */
public final class R$layout {
  /**
   * Private, so the class only groups static constants and is never instantiated.
   */
  private R$layout() {
  }

  public static final int activity_camera = 0x7f0b001c;
  public static final int activity_doc_manager_detail = 0x7f0b001d;
  public static final int activity_doc_manager_text = 0x7f0b001e;
  public static final int activity_feedback = 0x7f0b001f;
  public static final int activity_feedback_history = 0x7f0b0020;
  public static final int activity_main = 0x7f0b0021;
  public static final int activity_media_seletor = 0x7f0b0022;
  public static final int activity_pics_edit = 0x7f0b0023;
  public static final int activity_splash = 0x7f0b0024;
  public static final int activity_user_info = 0x7f0b0025;
  public static final int activity_vip_package = 0x7f0b0026;
  public static final int activity_web = 0x7f0b0027;
  public static final int dialog_confirm = 0x7f0b0039;
  public static final int dialog_confirmation = 0x7f0b003a;
  public static final int dialog_edit_text = 0x7f0b003b;
  public static final int dialog_login = 0x7f0b003d;
  public static final int dialog_permission = 0x7f0b003e;
  public static final int dialog_privacy = 0x7f0b003f;
  public static final int dialog_progress = 0x7f0b0040;
  public static final int dialog_share_file = 0x7f0b0041;
  public static final int empty_view_doc_list = 0x7f0b0042;
  public static final int footer_doc_pic_detail = 0x7f0b0043;
  public static final int fragment_doc_manager = 0x7f0b0044;
  public static final int fragment_home = 0x7f0b0045;
  public static final int fragment_user = 0x7f0b0046;
  /**
   * Shares its name with R$id.include_main_top (0x7f080108). This layout value, 0x7f0b0047, is
   * what inflation or an include takes, and swapping the two compiles because both are int.
   */
  public static final int include_main_top = 0x7f0b0047;
  public static final int item_camera_tab = 0x7f0b0048;
  public static final int item_doc_manager = 0x7f0b0049;
  public static final int item_doc_manager_text_pic = 0x7f0b004a;
  public static final int item_doc_pic = 0x7f0b004b;
  public static final int item_feedback_history = 0x7f0b004c;
  public static final int item_media_selector = 0x7f0b004d;
  public static final int item_pic_edit_filter = 0x7f0b004e;
  /**
   * item_pics_edit_croped (0x7f0b004f) sorts before item_pics_edit_origin (0x7f0b0050) because c
   * comes before o.
   */
  public static final int item_pics_edit_croped = 0x7f0b004f;
  public static final int item_pics_edit_origin = 0x7f0b0050;
  public static final int item_user_evaluate = 0x7f0b0051;
  public static final int item_user_evaluate_lay = 0x7f0b0052;
  public static final int item_user_set = 0x7f0b0053;
  public static final int item_vip_package = 0x7f0b0054;
  public static final int layout_doc_manager_detail_bottom = 0x7f0b0055;
  public static final int layout_doc_manager_detail_check_bottom = 0x7f0b0056;
  public static final int layout_doc_pics_detail_title_select = 0x7f0b0057;
  public static final int layout_empty = 0x7f0b0058;
  public static final int layout_main_bottom_item = 0x7f0b0059;
  public static final int layout_pics_bottom = 0x7f0b005a;
  public static final int layout_pics_crop_bottom = 0x7f0b005b;
  public static final int layout_pics_edit_to_text_bottom_sheet = 0x7f0b005c;
  public static final int layout_pics_filter_bottom = 0x7f0b005d;
  /**
   * The jump from 0x7f0b005d on the field above to 0x7f0b009d here shows the values are not a
   * dense index, so no field can be found by counting from another.
   */
  public static final int snacbar_black_layout = 0x7f0b009d;
  public static final int snacbar_layout = 0x7f0b009e;
  public static final int view_camera_title = 0x7f0b00a1;
  /**
   * Last entry: view_function at 0x7f0b00a2 is entry 162.
   */
  public static final int view_function = 0x7f0b00a2;
};
