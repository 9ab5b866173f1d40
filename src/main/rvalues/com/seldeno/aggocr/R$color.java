/*
 * Maps color resource names to compile-time int IDs; each value packs package byte 0x7f, type byte
 * 0x05 and a 16-bit entry index, so gray_400 = 0x7f050076 is color entry 0x0076.
 */
package com.seldeno.aggocr;

/**
 * Class containing all color fields defined in the project.
 */
public final class R$color {
  private R$color() {
  }

  public static final int gray_400 = 0x7f050076;
  public static final int gray_600 = 0x7f050077;
  public static final int icon_enable = 0x7f05007a;
  public static final int light_blue_400 = 0x7f05007b;
  public static final int light_blue_600 = 0x7f05007c;
  public static final int message_red_color = 0x7f05024f;
  public static final int privacy_high_color = 0x7f050295;
  public static final int tc_enable = 0x7f0502a2;
  public static final int vip_gold_color = 0x7f0502a5;
  public static final int vip_text_color = 0x7f0502a6;
};
