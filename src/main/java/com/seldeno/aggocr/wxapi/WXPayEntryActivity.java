/*
 * Inherits every behaviour of WXEntryActivity under its own class name and adds nothing.
 */
package com.seldeno.aggocr.wxapi;

public final class WXPayEntryActivity extends WXEntryActivity {
}
