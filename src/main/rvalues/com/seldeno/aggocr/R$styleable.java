package com.seldeno.aggocr;

/**
 * Class containing all styleable fields defined in the project.
 */
public final class R$styleable {
  /**
   * Only static constants live here, so the private constructor keeps the class from being
   * instantiated.
   */
  private R$styleable() {
  }

  /**
   * Each index is a position in the int[] of the same prefix, and in the attribute array read
   * against it. For example, DocTextScrollPanel_dt_touch_scroll_id = 1 selects
   * DocTextScrollPanel[1] = 0x7f03016a, which is R$attr.dt_touch_scroll_id. Reordering an array
   * without changing its indices makes each index read the other attribute.
   */
  public static final int DocTextScrollPanel_dt_scroll_panel_id = 0;
  public static final int DocTextScrollPanel_dt_touch_scroll_id = 1;
  /**
   * FunctionView_fun_name = 1 selects FunctionView[1] = 0x7f0301e0, which is R$attr.fun_name.
   */
  public static final int FunctionView_fun_icon = 0;
  public static final int FunctionView_fun_name = 1;
  /** Attributes that can be used with a DocTextScrollPanel.
   * <p> Includes the following attributes: </p>
   * <table>
   * <colgroup align="left" />
   * <colgroup align="left" />
   * <tr><th>Attribute</th><th>Description</th></tr>
   * <tr><td><code>{@link #DocTextScrollPanel_dt_scroll_panel_id dt_scroll_panel_id}</code></td><td></td></tr>
   * <tr><td><code>{@link #DocTextScrollPanel_dt_touch_scroll_id dt_touch_scroll_id}</code></td><td></td></tr>
   * </table>
   * @see #DocTextScrollPanel_dt_scroll_panel_id
   * @see #DocTextScrollPanel_dt_touch_scroll_id
   */
  public static final int[] DocTextScrollPanel = {
    0x7f030169, 0x7f03016a
  };
  /** Attributes that can be used with a FunctionView.
   * <p> Includes the following attributes: </p>
   * <table>
   * <colgroup align="left" />
   * <colgroup align="left" />
   * <tr><th>Attribute</th><th>Description</th></tr>
   * <tr><td><code>{@link #FunctionView_fun_icon com.seldeno.aggocr.R.attr#fun_icon}</code></td><td></td></tr>
   * <tr><td><code>{@link #FunctionView_fun_name com.seldeno.aggocr.R.attr#fun_name}</code></td><td></td></tr>
   * </table>
   * @see #FunctionView_fun_icon
   * @see #FunctionView_fun_name
   */
  public static final int[] FunctionView = {
    0x7f0301df, 0x7f0301e0
  };
}
