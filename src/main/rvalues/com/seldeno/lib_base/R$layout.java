/*
 * Holds resource ids for four lib_base layouts; the class cannot be instantiated.
 */
package com.seldeno.lib_base;

public final class R$layout {
  public static final int dialog_loading = 2131427388;

  public static final int layout_empty = 2131427416;

  public static final int layout_title = 2131427422;

  public static final int test_layout = 2131427488;

  private R$layout() {
  }
}
