package com.seldeno.aggocr.ui.feedback

import app.data.FeedbackListResp

/** The text a message bubble shows ([FeedbackListResp.FeedbackItem.getCommunContent]). */
val FeedbackListResp.FeedbackItem.communContent: String? get() = getCommunContent()
