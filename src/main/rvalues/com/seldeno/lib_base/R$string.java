/*
 * Holds string resource ids for lib_base: four entries whose values ascend with gaps.
 */
package com.seldeno.lib_base;

public final class R$string {

  public static final int channel_id = 2131689520;

  public static final int network_error = 2131689656;

  public static final int request_time_out = 2131689685;

  public static final int response_error = 2131689686;

  private R$string() {
  }
}
