/*
 * Holds resource ids for the fourteen civ-prefixed attributes of the cropper package. Their values
 * run consecutively from 2130903222 to 2130903235 in declaration order, and the private
 * constructor prevents instances.
 */
package com.seldeno.cropper;

public final class R$attr {
  /**
   * The R$styleable index constants follow this same order, from civAutoScanEnable at 0 to
   * civShowMagnifier at 13.
   */
  public static final int civAutoScanEnable = 2130903222;

  public static final int civGuideLineColor = 2130903223;

  public static final int civGuideLineWidth = 2130903224;

  public static final int civLineColor = 2130903225;

  public static final int civLineWidth = 2130903226;

  public static final int civMagnifierCrossColor = 2130903227;

  public static final int civMaskAlpha = 2130903228;

  public static final int civPointColor = 2130903229;

  public static final int civPointFillAlpha = 2130903230;

  public static final int civPointFillColor = 2130903231;

  public static final int civPointWidth = 2130903232;

  public static final int civShowEdgeMidPoint = 2130903233;

  public static final int civShowGuideLine = 2130903234;

  public static final int civShowMagnifier = 2130903235;

  private R$attr() {
  }
}
