/*
 * Models the feedback list response: an outer envelope with code, success and message, whose data
 * holds the message list, the service phone and the unread count. Each FeedbackItem carries plain
 * content or a list of RichText pieces. getCommunContent chooses between those two using
 * messageType.
 */
package app.data

/**
 * Every field defaults to null, so a response with missing keys can still be held.
 */
class FeedbackListResp {
    /**
     * Null when the server sends no data object, so read its fields through safe calls.
     */
    var data: FeedbackData? = null
    var code: String? = null
    var success: Boolean? = null
    var message: String? = null

    class FeedbackData {
        var feedbackList: List<FeedbackItem>? = null
        var servicePhone: String? = null
        var unreadCount: Int? = null
    }

    class FeedbackItem {
        var createTime: String? = null
        var richTexts: List<RichText>? = null
        var messageType: Int? = null
        var content: String? = null
        var id: Long? = null
        var status: Int? = null
        /**
         * Unlike the other fields, this one is never null and reads 0 when unset.
         */
        var createTimeStamp: Long = 0
        var functionType: String? = null

        // Message type 0 uses the plain content; otherwise falls back to the last rich text when content is empty.
        fun getCommunContent() : String? {
            // For type 0 the content is returned even when it is null or empty. For example, type
            // 1 with empty content and rich texts [a, b] returns b's content.
            return if(this.messageType != null && this.messageType == 0){
                this.content
            } else
            if(this.content == null || this.content!!.isEmpty()){
                // When richTexts itself is null, the let block is skipped and the return below
                // gives null.
                this.richTexts?.let {
                    // An empty rich text list gives null.
                    if(it.size > 0){
                        // Because let is inline, this return leaves getCommunContent itself, not
                        // just the lambda.
                        return it.last().content
                    }
                }
                return null
            }else{
                return this.content
            }
        }
    }

    class RichText {
        var content: String? = null
        var isLink: Boolean? = null
    }
}
