/*
 * Assigns each view ID resource a unique compile-time int of the form 0x7f08NNNN: 0x7f for the app
 * package, 0x08 for the id type, NNNN for the entry. Entries are sorted by name in ASCII order,
 * and their values rise in that order. Javac inlines the constants into every class that reads
 * them, so a change here takes effect only after those classes recompile. The values belong to one
 * build and should not be stored and reused across builds.
 */
package com.seldeno.aggocr;

/**
 * Class containing all id fields defined in the project.
 */
public final class R$id {
  /**
   * Private and empty, so the class is never instantiated and serves only as a namespace for the
   * static fields.
   */
  private R$id() {
  }

  /**
   * Worked decode of the first entry: 0x7f08004a splits into package 0x7f, type 0x08 and entry
   * 0x004a, which is 74.
   */
  public static final int alipay_pay_icon = 0x7f08004a;
  public static final int alipay_pay_layout = 0x7f08004b;
  public static final int alipay_pay_select_img = 0x7f08004c;
  public static final int alipay_pay_select_stroke = 0x7f08004d;
  public static final int alipay_pay_text = 0x7f08004e;
  /**
   * IDs are not contiguous, so one cannot be derived from another by arithmetic: arrow is
   * 0x7f080055, while the field before it ends at 0x7f08004e, a step of 7.
   */
  public static final int arrow = 0x7f080055;
  public static final int badgeView = 0x7f08005e;
  public static final int bot_bar_lay = 0x7f080064;
  /**
   * ASCII order puts capital letters before the underscore, so bottomDelete (0x7f080066) and
   * bottomNavigation (0x7f080067) come ahead of bottom_crop (0x7f080068).
   */
  public static final int bottomDelete = 0x7f080066;
  public static final int bottomNavigation = 0x7f080067;
  public static final int bottom_crop = 0x7f080068;
  public static final int bottom_filter = 0x7f080069;
  public static final int bottom_funs = 0x7f08006a;
  public static final int btn_back = 0x7f08006c;
  public static final int btn_cancel = 0x7f08006d;
  public static final int btn_finish = 0x7f08006e;
  public static final int btn_ok = 0x7f08006f;
  public static final int but_lay = 0x7f080070;
  public static final int but_layout1 = 0x7f080071;
  public static final int but_layout2 = 0x7f080072;
  public static final int camera_tab = 0x7f080074;
  public static final int cancel_but = 0x7f080075;
  /**
   * Same name as R$string.cancellation_account (0x7f0f002e) but a separate id; both are ints, so
   * passing the string constant to a view lookup compiles yet asks for a resource of the wrong
   * type.
   */
  public static final int cancellation_account = 0x7f080077;
  public static final int cb_auto = 0x7f080078;
  public static final int cb_check = 0x7f080079;
  public static final int cb_filter_all = 0x7f08007a;
  public static final int chat_time = 0x7f080082;
  public static final int check_box = 0x7f080083;
  public static final int check_box_lay = 0x7f080084;
  public static final int checkbox = 0x7f080085;
  /**
   * Sorted before close_but because the underscore (0x5f) is lower than the letter o (0x6f).
   */
  public static final int cl_titleBar = 0x7f080089;
  public static final int close_but = 0x7f08008e;
  public static final int confirmation_but = 0x7f080093;
  /**
   * An app-local id, distinct from the platform's android.R.id.content, whose package byte is 0x01
   * rather than 0x7f.
   */
  public static final int content = 0x7f080095;
  public static final int content_lay = 0x7f080097;
  public static final int content_view = 0x7f080098;
  public static final int copyright_text = 0x7f08009b;
  /**
   * day_price, like original_price and the other price names, is only a view id; 0x7f0800a4
   * carries no amount.
   */
  public static final int day_price = 0x7f0800a4;
  public static final int detailBottom = 0x7f0800af;
  public static final int detailCheckBottom = 0x7f0800b0;
  public static final int edit_icon = 0x7f0800c2;
  public static final int et_text = 0x7f0800ca;
  public static final int feedback_history_layout = 0x7f0800cf;
  public static final int feedback_history_text = 0x7f0800d0;
  public static final int fl_check = 0x7f0800de;
  public static final int fl_filter_all = 0x7f0800df;
  public static final int fl_rotate_view = 0x7f0800e0;
  public static final int fv_copy = 0x7f0800e8;
  public static final int fv_re_text = 0x7f0800e9;
  public static final int fv_share_txt = 0x7f0800ea;
  public static final int head_image = 0x7f0800f4;
  public static final int head_img_layout = 0x7f0800f5;
  public static final int history_rv = 0x7f0800f8;
  public static final int icon_feedback_history = 0x7f0800fd;
  public static final int icon_img = 0x7f0800ff;
  public static final int include_check_top = 0x7f080107;
  /**
   * Same name as R$layout.include_main_top (0x7f0b0047). Inflation takes the layout constant,
   * while this id value, 0x7f080108, is what a view lookup such as findViewById takes.
   */
  public static final int include_main_top = 0x7f080108;
  public static final int iv_anim = 0x7f08010f;
  public static final int iv_back = 0x7f080110;
  public static final int iv_bitmap = 0x7f080111;
  public static final int iv_close = 0x7f080112;
  public static final int iv_crop = 0x7f080113;
  public static final int iv_croped = 0x7f080114;
  public static final int iv_doc_img = 0x7f080115;
  public static final int iv_empty = 0x7f080116;
  public static final int iv_empty_icon = 0x7f080117;
  public static final int iv_finish_vip_icon_1 = 0x7f080118;
  public static final int iv_finish_vip_icon_2 = 0x7f080119;
  public static final int iv_flash = 0x7f08011a;
  public static final int iv_fun = 0x7f08011b;
  public static final int iv_icon = 0x7f08011c;
  public static final int iv_last_pic = 0x7f08011d;
  public static final int iv_main_top_vip = 0x7f08011e;
  public static final int iv_oringin = 0x7f080120;
  public static final int iv_page_next = 0x7f080121;
  public static final int iv_page_pre = 0x7f080122;
  public static final int iv_pic = 0x7f080123;
  public static final int iv_pic_icon = 0x7f080124;
  public static final int iv_take = 0x7f080125;
  public static final int iv_text_recognition = 0x7f080126;
  public static final int iv_title_close = 0x7f080127;
  public static final int iv_to_text = 0x7f080128;
  /**
   * line1 to line3 sit on consecutive entries 0x12f to 0x131 only because no other name sorts
   * between them; adding a name such as line1a can shift line2 and line3.
   */
  public static final int line1 = 0x7f08012f;
  public static final int line2 = 0x7f080130;
  public static final int line3 = 0x7f080131;
  public static final int ll_add_pic = 0x7f080135;
  public static final int ll_all = 0x7f080136;
  public static final int ll_auto = 0x7f080137;
  public static final int ll_bottom = 0x7f080138;
  public static final int ll_check_bottom = 0x7f080139;
  public static final int ll_check_title = 0x7f08013a;
  public static final int ll_crop = 0x7f08013b;
  public static final int ll_crop_bottom = 0x7f08013c;
  public static final int ll_delete = 0x7f08013d;
  public static final int ll_doc = 0x7f08013e;
  public static final int ll_edit_pic = 0x7f08013f;
  public static final int ll_filter = 0x7f080140;
  public static final int ll_filter_bottom = 0x7f080141;
  public static final int ll_import_pic = 0x7f080142;
  public static final int ll_left = 0x7f080143;
  public static final int ll_main_top = 0x7f080144;
  public static final int ll_multi_selector = 0x7f080145;
  public static final int ll_page_control = 0x7f080146;
  public static final int ll_right = 0x7f080147;
  public static final int ll_share = 0x7f080148;
  public static final int ll_text_recognition = 0x7f080149;
  public static final int ll_title = 0x7f08014a;
  public static final int login_content = 0x7f080151;
  public static final int login_title = 0x7f080152;
  /**
   * Same name as R$string.logout (0x7f0f0050); only the type byte keeps the two values apart.
   */
  public static final int logout = 0x7f080153;
  public static final int more_lay = 0x7f080178;
  public static final int most_select = 0x7f080179;
  public static final int new_message_red_point = 0x7f08019d;
  public static final int new_message_text = 0x7f08019e;
  public static final int null_view = 0x7f0801a5;
  public static final int original_price = 0x7f0801aa;
  public static final int pager_container = 0x7f0801ae;
  public static final int pay_but = 0x7f0801b7;
  public static final int pay_layout = 0x7f0801b8;
  public static final int phone_number = 0x7f0801c0;
  public static final int privacy_content = 0x7f0801c7;
  public static final int privacy_title = 0x7f0801c8;
  public static final int progress_horizontal = 0x7f0801ca;
  public static final int qq_lay = 0x7f0801cb;
  /**
   * recycler_view, setting_rv, history_rv and vip_package_rv are independent ids, so views of the
   * same kind do not share an id.
   */
  public static final int recycler_view = 0x7f0801cf;
  public static final int rl_pics = 0x7f0801d7;
  public static final int rv_filter = 0x7f0801da;
  public static final int scroll_content_lay = 0x7f0801e4;
  public static final int scroll_last = 0x7f0801e5;
  public static final int scroll_next = 0x7f0801e6;
  public static final int scroll_panel = 0x7f0801e7;
  public static final int scroll_panel_lay = 0x7f0801e8;
  public static final int scroll_view = 0x7f0801e9;
  public static final int select_bg = 0x7f080203;
  public static final int select_bot = 0x7f080204;
  public static final int select_vip_line = 0x7f080206;
  public static final int select_vip_name = 0x7f080207;
  public static final int select_vip_original_price = 0x7f080208;
  public static final int select_vip_price = 0x7f080209;
  public static final int select_vip_price_unit = 0x7f08020a;
  public static final int send_but = 0x7f08020d;
  public static final int send_content = 0x7f08020e;
  public static final int setting_rv = 0x7f08020f;
  /**
   * The share_type_* ids come in parallel sets suffixed 1 and 2. Their values interleave by name
   * (check1 0x210, check2 0x211, img1 0x212), so neither set can be reached from a single base by
   * a fixed offset.
   */
  public static final int share_type_check1 = 0x7f080210;
  public static final int share_type_check2 = 0x7f080211;
  public static final int share_type_img1 = 0x7f080212;
  public static final int share_type_img2 = 0x7f080213;
  public static final int share_type_lay1 = 0x7f080214;
  public static final int share_type_lay2 = 0x7f080215;
  public static final int share_type_text1 = 0x7f080216;
  public static final int share_type_text2 = 0x7f080217;
  public static final int space = 0x7f080224;
  public static final int submit_feedback_but = 0x7f08023a;
  public static final int sv_camera = 0x7f08023b;
  public static final int sv_text = 0x7f08023c;
  public static final int swipe_gesture = 0x7f08023d;
  public static final int textView = 0x7f080253;
  /**
   * titleCheckLayout, titleLayout and title_layout are three distinct ids (0x7f080260, 0x7f080262,
   * 0x7f080263) that differ only in case or an underscore, so a slip between them still compiles
   * and targets another view.
   */
  public static final int titleCheckLayout = 0x7f080260;
  public static final int titleLayout = 0x7f080262;
  public static final int title_layout = 0x7f080263;
  public static final int title_text = 0x7f080265;
  public static final int title_tv = 0x7f080266;
  public static final int title_view = 0x7f080267;
  public static final int toast_text = 0x7f080268;
  public static final int touch_scroll = 0x7f08026d;
  public static final int tv_agree1 = 0x7f080276;
  public static final int tv_agree2 = 0x7f080277;
  public static final int tv_crop_next = 0x7f080278;
  public static final int tv_doc_count = 0x7f080279;
  public static final int tv_doc_name = 0x7f08027a;
  public static final int tv_doc_time = 0x7f08027b;
  public static final int tv_doc_type = 0x7f08027c;
  public static final int tv_doc_type_content = 0x7f08027d;
  public static final int tv_empty = 0x7f08027e;
  public static final int tv_filter_next = 0x7f08027f;
  public static final int tv_finish = 0x7f080280;
  public static final int tv_fun = 0x7f080281;
  public static final int tv_fun1_title = 0x7f080282;
  public static final int tv_fun1_title2 = 0x7f080283;
  public static final int tv_fun2_title = 0x7f080284;
  public static final int tv_fun2_title2 = 0x7f080285;
  public static final int tv_fun3_title = 0x7f080286;
  public static final int tv_fun3_title2 = 0x7f080287;
  public static final int tv_leftTitleText = 0x7f080288;
  public static final int tv_name = 0x7f08028b;
  public static final int tv_next = 0x7f08028c;
  public static final int tv_page = 0x7f08028d;
  /**
   * tv_page_index comes before tv_page_text because i sorts before t, and tv_page_text comes
   * before tv_page_text_empty as its prefix, giving 0x28e, 0x28f and 0x290.
   */
  public static final int tv_page_index = 0x7f08028e;
  public static final int tv_page_text = 0x7f08028f;
  public static final int tv_page_text_empty = 0x7f080290;
  public static final int tv_percent = 0x7f080291;
  public static final int tv_pic_count = 0x7f080292;
  public static final int tv_pic_index = 0x7f080293;
  public static final int tv_reject1 = 0x7f080295;
  public static final int tv_reject2 = 0x7f080296;
  public static final int tv_tab_name = 0x7f080297;
  public static final int tv_text_all = 0x7f080298;
  public static final int tv_text_current = 0x7f080299;
  public static final int tv_text_recognition = 0x7f08029a;
  public static final int tv_title = 0x7f08029b;
  public static final int tv_title_checkAll = 0x7f08029d;
  public static final int tv_title_checkCount = 0x7f08029e;
  public static final int tv_top_btn = 0x7f08029f;
  public static final int tv_top_title = 0x7f0802a0;
  public static final int tv_top_title2 = 0x7f0802a1;
  public static final int user_evaluate_bg = 0x7f0802a7;
  public static final int user_evaluate_lay = 0x7f0802a8;
  public static final int user_evaluate_lay_scroll = 0x7f0802a9;
  public static final int user_evaluate_rv = 0x7f0802aa;
  public static final int user_evaluate_text = 0x7f0802ab;
  public static final int user_head_image = 0x7f0802ac;
  public static final int user_image = 0x7f0802ad;
  public static final int user_info_layout = 0x7f0802ae;
  public static final int user_login_register = 0x7f0802af;
  public static final int user_login_register_arrow = 0x7f0802b0;
  public static final int user_name = 0x7f0802b1;
  /**
   * Shares its name with R$string.user_name_title (0x7f0f00ff); the two are not interchangeable
   * even though both are ints.
   */
  public static final int user_name_title = 0x7f0802b2;
  public static final int user_tag = 0x7f0802b3;
  public static final int user_title = 0x7f0802b4;
  public static final int user_vip_date = 0x7f0802b5;
  public static final int user_vip_scale = 0x7f0802b6;
  /**
   * Digits sort before letters, so v_fun_2, v_fun_3 and v_fun_scan get 0x7f0802b7, 0x7f0802b8 and
   * 0x7f0802b9.
   */
  public static final int v_fun_2 = 0x7f0802b7;
  public static final int v_fun_3 = 0x7f0802b8;
  public static final int v_fun_scan = 0x7f0802b9;
  public static final int v_seleted_mask = 0x7f0802ba;
  public static final int v_statusbar = 0x7f0802bb;
  public static final int v_text_background = 0x7f0802bc;
  public static final int v_top = 0x7f0802bd;
  /**
   * R$string also has version_name, with value 0x7f0f0100; the matching name links the two only by
   * convention.
   */
  public static final int version_name = 0x7f0802be;
  /**
   * viewPager and viewPager_croped are separate entries, 0x7f0802bf and 0x7f0802c0, because the
   * longer name sorts right after its prefix.
   */
  public static final int viewPager = 0x7f0802bf;
  public static final int viewPager_croped = 0x7f0802c0;
  public static final int vip_banner_layout = 0x7f0802c7;
  public static final int vip_banner_title = 0x7f0802c8;
  public static final int vip_name = 0x7f0802c9;
  public static final int vip_package_rv = 0x7f0802ca;
  public static final int vip_piace = 0x7f0802cb;
  public static final int vip_power_bg = 0x7f0802cc;
  public static final int vip_power_layout = 0x7f0802cd;
  public static final int vip_power_text = 0x7f0802ce;
  public static final int vip_purchase = 0x7f0802cf;
  public static final int vip_rmb_unit = 0x7f0802d0;
  /**
   * vip_server_url holds only a view id (0x7f0802d1), not a URL or any text.
   */
  public static final int vip_server_url = 0x7f0802d1;
  public static final int web_view = 0x7f0802d4;
  public static final int wechat_lay = 0x7f0802d5;
  public static final int wechat_login = 0x7f0802d6;
  public static final int wechat_pay_icon = 0x7f0802d7;
  public static final int wechat_pay_layout = 0x7f0802d8;
  public static final int wechat_pay_select_img = 0x7f0802d9;
  public static final int wechat_pay_select_stroke = 0x7f0802da;
  /**
   * Last entry: 0x7f0802db has entry index 0x02db, which is 731, so the ids here span 74 to 731
   * with gaps.
   */
  public static final int wechat_pay_text = 0x7f0802db;
};
