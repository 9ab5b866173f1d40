/*
 * Describes the CropImageView attribute set in Android's styleable form. The int array lists the
 * attribute ids, and each CropImageView_ constant is a position in that array, so values read for
 * the set are looked up by these indices.
 */
package com.seldeno.cropper;

public final class R$styleable {
  /**
   * The indices run from 0 to 13 in the same order as the civ entries in R$attr. Reordering the
   * array would require these constants to change with it.
   */
  public static final int CropImageView_civAutoScanEnable = 0;

  public static final int CropImageView_civGuideLineColor = 1;

  public static final int CropImageView_civGuideLineWidth = 2;

  public static final int CropImageView_civLineColor = 3;

  public static final int CropImageView_civLineWidth = 4;

  public static final int CropImageView_civMagnifierCrossColor = 5;

  public static final int CropImageView_civMaskAlpha = 6;

  public static final int CropImageView_civPointColor = 7;

  public static final int CropImageView_civPointFillAlpha = 8;

  public static final int CropImageView_civPointFillColor = 9;

  public static final int CropImageView_civPointWidth = 10;

  public static final int CropImageView_civShowEdgeMidPoint = 11;

  public static final int CropImageView_civShowGuideLine = 12;

  public static final int CropImageView_civShowMagnifier = 13;

  /**
   * The array has fourteen entries, one per index constant above, so any index of 14 or more is
   * out of range.
   */
  public static final int[] CropImageView = new int[] {
    0x7f0300b6, 0x7f0300b7, 0x7f0300b8, 0x7f0300b9,
    0x7f0300ba, 0x7f0300bb, 0x7f0300bc, 0x7f0300bd,
    0x7f0300be, 0x7f0300bf, 0x7f0300c0, 0x7f0300c1,
    0x7f0300c2, 0x7f0300c3
  };

  private R$styleable() {
  }
}
