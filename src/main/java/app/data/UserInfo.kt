package app.data

/**
 * The logged-in session as stored under KEY_USER_DATA: profile, tokens and VIP state. Times are
 * in seconds; vipStatus 1 means VIP.
 */
class UserInfo(
    var nickname: String?,
    var profilePhoto: String?,
    var accessToken: String?,
    var refreshToken: String?,
    val userId: String,
    val identifier: String,
    val wxOpenId: String,
    var vipStatus: Int,
    var vipStartTime: Long,
    var vipExpireTime: Long,
)
