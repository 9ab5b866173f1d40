package com.seldeno.aggocr;

/**
 * Class containing all attr fields defined in the project.
 */
public final class R$attr {
  /**
   * Only static constants live here, so the private constructor keeps the class from being
   * instantiated.
   */
  private R$attr() {
  }

  /**
   * These two values must stay equal to the two entries of R$styleable.DocTextScrollPanel, in the
   * same order.
   */
  public static final int dt_scroll_panel_id = 0x7f030169;
  public static final int dt_touch_scroll_id = 0x7f03016a;
  /**
   * 0x7f0301df and 0x7f0301e0 must match R$styleable.FunctionView[0] and [1].
   */
  public static final int fun_icon = 0x7f0301df;
  public static final int fun_name = 0x7f0301e0;
};
