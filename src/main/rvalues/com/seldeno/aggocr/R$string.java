/*
 * Assigns each string resource an int ID of the form 0x7f0fNNNN, where 0x0f is the string type
 * byte; a lookup such as Context.getString takes this ID and returns the localized text. The
 * fields sort by name, and their values rise in the same order. As static final ints they are
 * inlined into callers, so changes need those callers recompiled.
 */
package com.seldeno.aggocr;

/**
 * Class containing all string fields defined in the project.
 */
public final class R$string {
  /**
   * Private, so the class holds only static constants and is never instantiated.
   */
  private R$string() {
  }

  /**
   * Worked decode: agree = 0x7f0f001b is package 0x7f, type 0x0f, entry 0x1b, which is 27.
   */
  public static final int agree = 0x7f0f001b;
  public static final int agree_continue = 0x7f0f001c;
  public static final int alipay_pay = 0x7f0f001d;
  public static final int allow_permission = 0x7f0f001e;
  public static final int app_name = 0x7f0f0020;
  public static final int camera_permission_content = 0x7f0f002c;
  public static final int cancel = 0x7f0f002d;
  /**
   * Same name as R$id.cancellation_account (0x7f080077); only this value yields text, while the id
   * value names a view.
   */
  public static final int cancellation_account = 0x7f0f002e;
  public static final int cancellation_account_dialog_tip = 0x7f0f002f;
  public static final int confirmation = 0x7f0f0035;
  public static final int copyright_text = 0x7f0f0036;
  public static final int customer_service = 0x7f0f0037;
  public static final int doc_manager_check_count = 0x7f0f0038;
  public static final int doc_manager_count = 0x7f0f0039;
  public static final int document_scan = 0x7f0f003a;
  public static final int document_scan_content = 0x7f0f003b;
  public static final int feedback = 0x7f0f0041;
  public static final int feedback_content_hint = 0x7f0f0042;
  public static final int feedback_history = 0x7f0f0043;
  public static final int feedback_history_new_message = 0x7f0f0044;
  public static final int feedback_phone_number_hint = 0x7f0f0045;
  public static final int image_to_pdf = 0x7f0f0048;
  public static final int image_to_pdf_content = 0x7f0f0049;
  public static final int loading = 0x7f0f004b;
  public static final int login_dia_content = 0x7f0f004c;
  public static final int login_privacy_content = 0x7f0f004d;
  public static final int login_privacy_tip = 0x7f0f004e;
  public static final int login_register = 0x7f0f004f;
  /**
   * Same name as R$id.logout (0x7f080153); the type byte, 0x0f versus 0x08, keeps them apart.
   */
  public static final int logout = 0x7f0f0050;
  public static final int logout_dialog_tip = 0x7f0f0051;
  /**
   * main_bottom_tab_0 to main_bottom_tab_2 are three separate fields, not an array.
   * main_bottom_tab_0 + 1 equals main_bottom_tab_1 (0x5d + 1 = 0x5e) only while no other name
   * sorts between them, so indexing by arithmetic can break when a string is added.
   */
  public static final int main_bottom_tab_0 = 0x7f0f005d;
  public static final int main_bottom_tab_1 = 0x7f0f005e;
  public static final int main_bottom_tab_2 = 0x7f0f005f;
  public static final int me = 0x7f0f0076;
  public static final int member_service = 0x7f0f0077;
  public static final int member_service_agreement_text = 0x7f0f0078;
  public static final int more = 0x7f0f0079;
  public static final int network_error = 0x7f0f00b8;
  public static final int not_permission = 0x7f0f00b9;
  public static final int now_login = 0x7f0f00ba;
  public static final int now_purchase = 0x7f0f00bb;
  public static final int now_renewal = 0x7f0f00bc;
  public static final int permission_dia_title = 0x7f0f00c2;
  public static final int privacy_dia_content1 = 0x7f0f00c8;
  public static final int privacy_dia_content2 = 0x7f0f00c9;
  public static final int privacy_dia_content3 = 0x7f0f00ca;
  public static final int privacy_dia_title1 = 0x7f0f00cb;
  public static final int privacy_dia_title2 = 0x7f0f00cc;
  public static final int privacy_policy = 0x7f0f00cd;
  public static final int privacy_policy_title = 0x7f0f00ce;
  public static final int purchase_membership_content = 0x7f0f00cf;
  public static final int purchase_membership_title = 0x7f0f00d0;
  public static final int qq = 0x7f0f00d1;
  public static final int re_identify = 0x7f0f00d2;
  public static final int reject = 0x7f0f00d3;
  public static final int reject_basic_function = 0x7f0f00d4;
  public static final int rmb_unit = 0x7f0f00d7;
  public static final int sd_permission_content = 0x7f0f00d8;
  public static final int sdk_information_disc = 0x7f0f00d9;
  public static final int sdk_information_title = 0x7f0f00da;
  /**
   * selector_media_next (0x7f0f00df) and selector_media_next_0 (0x7f0f00e0) are separate strings,
   * and the shorter name sorts first because it is a prefix of the other.
   */
  public static final int selector_media_next = 0x7f0f00df;
  public static final int selector_media_next_0 = 0x7f0f00e0;
  public static final int send = 0x7f0f00e1;
  public static final int share = 0x7f0f00e2;
  public static final int share_from_img = 0x7f0f00e3;
  public static final int share_from_pdf = 0x7f0f00e4;
  public static final int share_from_text = 0x7f0f00e5;
  public static final int share_from_word = 0x7f0f00e6;
  public static final int share_to = 0x7f0f00e7;
  public static final int submit_feedback = 0x7f0f00eb;
  public static final int submit_success = 0x7f0f00ec;
  public static final int temporarily_disagree = 0x7f0f00ed;
  public static final int text_recognition = 0x7f0f00ee;
  public static final int text_recognition_content = 0x7f0f00ef;
  public static final int user_agreement = 0x7f0f00f0;
  public static final int user_agreement_title = 0x7f0f00f1;
  public static final int user_center = 0x7f0f00f2;
  public static final int user_evaluate = 0x7f0f00f3;
  /**
   * The user_evaluate_info_* strings come in content, name and tag sets of three, at entries 0xf4
   * to 0xfc; within the block they are ordered by set name first, then by digit.
   */
  public static final int user_evaluate_info_content1 = 0x7f0f00f4;
  public static final int user_evaluate_info_content2 = 0x7f0f00f5;
  public static final int user_evaluate_info_content3 = 0x7f0f00f6;
  public static final int user_evaluate_info_name1 = 0x7f0f00f7;
  public static final int user_evaluate_info_name2 = 0x7f0f00f8;
  public static final int user_evaluate_info_name3 = 0x7f0f00f9;
  public static final int user_evaluate_info_tag1 = 0x7f0f00fa;
  public static final int user_evaluate_info_tag2 = 0x7f0f00fb;
  public static final int user_evaluate_info_tag3 = 0x7f0f00fc;
  public static final int user_expire_time = 0x7f0f00fd;
  public static final int user_expire_time_out = 0x7f0f00fe;
  /**
   * user_name_title also names a view id (0x7f0802b2); the string ID here is 0x7f0f00ff.
   */
  public static final int user_name_title = 0x7f0f00ff;
  /**
   * Shares its name with R$id.version_name (0x7f0802be).
   */
  public static final int version_name = 0x7f0f0100;
  public static final int vip_center = 0x7f0f0101;
  public static final int vip_day_price = 0x7f0f0102;
  public static final int vip_most_select = 0x7f0f0103;
  public static final int vip_original_price = 0x7f0f0104;
  public static final int vip_power = 0x7f0f0105;
  public static final int wechat = 0x7f0f0106;
  public static final int wechat_login = 0x7f0f0107;
  public static final int wechat_pay = 0x7f0f0108;
  /**
   * Last entry: zh_separator is 0x7f0f0109, entry 265.
   */
  public static final int zh_separator = 0x7f0f0109;
};
