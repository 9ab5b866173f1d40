/*
 * Carries a feedback submission; functionType is optional and defaults to null.
 */
package app.data

data class FeedbackReqData(
    val feedbackType: Int,
    val content: String,
    val phoneNumber : String,
    val replySwitch : Int,
    val functionType : String? = null,
)
