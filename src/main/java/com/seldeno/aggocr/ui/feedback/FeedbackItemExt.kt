package com.seldeno.aggocr.ui.feedback

import app.data.ApiResponse

/** The text a message bubble shows ([ApiResponse.FeedbackItem.getCommunContent]). */
val ApiResponse.FeedbackItem.communContent: String? get() = getCommunContent()
