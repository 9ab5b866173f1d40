/*
 * Turns numbered UI steps, paired with an action string or a source number, into fixed analytics
 * event IDs and sends them through Umeng's MobclickAgent. The three mapping methods all end in
 * logEvent, which sends on every call. logEventOnce instead records a per-event flag through
 * SpUtils and skips any event already flagged. Nothing is sent while appContext is null, so
 * appContext must be assigned before any event can reach Umeng.
 */
package app.analytics

import android.app.Application
import com.seldeno.lib_base.ext.logD
import com.seldeno.lib_base.utils.SpUtils
import com.umeng.analytics.MobclickAgent

object EventReporter {
    /**
     * Stays null until assigned. While it is null, logEvent and logEventOnce return at once, so
     * events from that period are dropped, not queued.
     */
    var appContext: Application? = null

    /** Analytics runs once privacy consent started it. */
    fun isInitialized() = appContext != null

    var pageIndex: Int = -1
    var itemIndex: Int = -1

    /**
     * step 1 to 4 selects the event kind and action selects the document or text variant. For
     * example, step 2 with "ACTION_ADD_TEXT" sends the text shoot-click ID. Any other step sends
     * nothing.
     */
    fun logCameraEvent(step: Int, action: String?) {
        // A null action or any other string exits here, so each branch below only has to tell the
        // two accepted actions apart.
        if (action != "ACTION_ADD_DOC" && action != "ACTION_ADD_TEXT") {
            return
        }
        when (step) {
            1 -> {
                val eventId = if (action == "ACTION_ADD_DOC") {
                    "aiqnsmw_wjsm_psy_show"
                } else if (action == "ACTION_ADD_TEXT") {
                    "aiqnsmw_wzsb_psy_show"
                } else {
                    return
                }
                logEvent(eventId)
            }

            2 -> {
                val eventId = if (action == "ACTION_ADD_DOC") {
                    "aiqnsmw_wjsm_psy_shoot_click"
                } else if (action == "ACTION_ADD_TEXT") {
                    "aiqnsmw_wzsb_psy_shoot_click"
                } else {
                    return
                }
                logEvent(eventId)
            }

            3 -> {
                val eventId = if (action == "ACTION_ADD_DOC") {
                    "aiqnsmw_wjsm_psy_xcdr_click"
                } else if (action == "ACTION_ADD_TEXT") {
                    "aiqnsmw_wzsb_psy_xcdr_click"
                } else {
                    return
                }
                logEvent(eventId)
            }

            4 -> {
                val eventId = if (action == "ACTION_ADD_DOC") {
                    "aiqnsmw_wjsm_psy_next_click"
                } else if (action == "ACTION_ADD_TEXT") {
                    "aiqnsmw_wzsb_psy_next_click"
                } else {
                    return
                }
                logEvent(eventId)
            }
        }
    }

    /**
     * source 0 or 1 selects the variant and event 1 to 5 selects the kind. For example, source 1
     * with event 4 sends the source-1 share-click ID. Any other source or event value sends
     * nothing.
     */
    fun logFileEvent(source: Int, event: Int) {
        if (source != 0 && source != 1) {
            return
        }
        when (event) {
            1 -> {
                // Past the guard, source is either 0 or 1, so else here always means source 1.
                logEvent(
                    if (source == 0) {
                        "aiqnsmw_wdgl_wdsmfile_show"
                    } else {
                        "aiqnsmw_wdgl_wzsbfile_show"
                    }
                )
            }

            2 -> {
                logEvent(
                    if (source == 0) {
                        "aiqnsmw_wdgl_wdsmfile_add_click"
                    } else {
                        "aiqnsmw_wdgl_wzsbfile_add_click"
                    }
                )
            }

            3 -> {
                logEvent(
                    if (source == 0) {
                        "aiqnsmw_wdgl_wdsmfile_edit_click"
                    } else {
                        "aiqnsmw_wdgl_wzsbfile_edit_click"
                    }
                )
            }

            4 -> {
                logEvent(
                    if (source == 0) {
                        "aiqnsmw_wdgl_wdsmfile_share_click"
                    } else {
                        "aiqnsmw_wdgl_wzsbfile_share_click"
                    }
                )
            }

            5 -> {
                logEvent(
                    if (source == 0) {
                        "aiqnsmw_wdgl_wdsmfile_wzsbjg_click"
                    } else {
                        "aiqnsmw_wdgl_wzsbfile_wzsbjg_click"
                    }
                )
            }
        }
    }

    /**
     * Steps 2 and 4 have an event only for the doc action. For step 6, the doc and txt actions
     * send IDs with different suffixes rather than mirrored ones. For example, step 4 with
     * "action_provider_txt" sends nothing.
     */
    fun logProviderEvent(step: Int, action: String) {
        if (action != "action_provider_doc" && action != "action_provider_txt") {
            return
        }
        when (step) {
            1 -> {
                val eventId = if (action == "action_provider_doc") {
                    "aiqnsmw_wjsm_txyhy_show"
                } else if (action == "action_provider_txt") {
                    "aiqnsmw_wzsb_txyhy_show"
                } else {
                    return
                }
                logEvent(eventId)
            }

            2 -> {
                // The txt action falls through this step without sending anything.
                if (action == "action_provider_doc") {
                    logEvent("aiqnsmw_wjsm_txyhy_filter_click")
                }
            }

            3 -> {
                val eventId = if (action == "action_provider_doc") {
                    "aiqnsmw_wjsm_txyhy_cjxz_click"
                } else if (action == "action_provider_txt") {
                    "aiqnsmw_wzsb_txyhy_cjxz_click"
                } else {
                    return
                }
                logEvent(eventId)
            }

            4 -> {
                if (action == "action_provider_doc") {
                    logEvent("aiqnsmw_wjsm_txyhy_wzsb_click")
                }
            }

            5 -> {
                val eventId = if (action == "action_provider_doc") {
                    "aiqnsmw_wjsm_txyhy_delete_click"
                } else if (action == "action_provider_txt") {
                    "aiqnsmw_wzsb_txyhy_delete_click"
                } else {
                    return
                }
                logEvent(eventId)
            }

            6 -> {
                val eventId = if (action == "action_provider_doc") {
                    "aiqnsmw_wjsm_txyhy_finish_click"
                } else if (action == "action_provider_txt") {
                    "aiqnsmw_wzsb_txyhy_kssb_click"
                } else {
                    return
                }
                logEvent(eventId)
            }
        }
    }

    /**
     * 可重复计数
     */
    fun logEvent(eventId: String) {
        // With no context, the method returns before the debug log as well, so skipped events
        // leave no trace.
        val context = appContext ?: return
        logD(eventId, "EVENT_ID")
        // There is no de-duplication here: repeated calls with the same ID are each sent and
        // counted.
        MobclickAgent.onEvent(context, eventId)
    }

    /**
     * 只统计一次
     */
    fun logEventOnce(eventId: String) {
        val context = appContext ?: return
        // The prefix gives each event ID its own preference key, separate from other values stored
        // through SpUtils.
        val onceKey = "UMENG_$eventId"
        // The event is sent only when the stored flag for this key is not already true. After
        // that, calls with the same ID do nothing.
        if (!SpUtils.getBoolean(onceKey)) {
            logD(eventId, "EVENT_ID_BY_USER")
            MobclickAgent.onEvent(context, eventId)
            // When SpUtils.editor is null, no flag is written, so a later call sends the event
            // again.
            val editor = SpUtils.editor
            editor?.putBoolean(onceKey, true)
            editor?.apply()
        }
    }
}
