package com.seldeno.aggocr;

/**
 * Class containing all style fields defined in the project.
 */
public final class R$style {
  /**
   * Only static constants live here, so the private constructor keeps the class from being
   * instantiated.
   */
  private R$style() {
  }

  public static final int DialogTheme = 0x7f10011e;
  /**
   * Underscores in these field names stand for the dots in the style names, so Theme_AggOCR_Camera
   * refers to Theme.AggOCR.Camera.
   */
  public static final int Theme_AggOCR = 0x7f100200;
  public static final int Theme_AggOCR_Camera = 0x7f100201;
  public static final int Theme_AggOCR_SplashAc = 0x7f100202;
  public static final int Widget_Theme_AggOCR_MyView = 0x7f10044c;
};
