package com.seldeno.aggocr;

/**
 * Class containing all xml fields defined in the project.
 */
public final class R$xml {
  /**
   * Only static constants live here, so the private constructor keeps the class from being
   * instantiated.
   */
  private R$xml() {
  }

  /**
   * XML resource ids share the 0x7f12 upper half and run consecutively, from 0x7f120000 to
   * 0x7f120003.
   */
  public static final int app_provider_paths = 0x7f120000;
  public static final int backup_rules = 0x7f120001;
  public static final int data_extraction_rules = 0x7f120002;
  public static final int network_config = 0x7f120003;
};
