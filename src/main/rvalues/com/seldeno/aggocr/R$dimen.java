/*
 * Lists dimension resource IDs as static final ints, which javac inlines into callers, so a
 * changed value reaches them only when they recompile; type byte 0x06 marks each one as a
 * dimension.
 */
package com.seldeno.aggocr;

/**
 * Class containing all dimension fields defined in the project.
 */
public final class R$dimen {
  private R$dimen() {
  }

  public static final int camera_tab_item_width = 0x7f060052;
  public static final int camera_type_width = 0x7f060053;
  public static final int feedback_history_chat_head_img_width = 0x7f060099;
  public static final int feedback_history_chat_mar_ver_half = 0x7f06009a;
  public static final int vip_package_bot_bar_height = 0x7f0602cc;
  public static final int vip_package_card_height = 0x7f0602cd;
  public static final int vip_package_card_mar_hor_half = 0x7f0602ce;
};
