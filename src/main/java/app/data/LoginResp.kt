/*
 * Gives every constructor parameter a default. The VIP status and both VIP times default to 0; the
 * other fields, including the nested UserAuth, default to null.
 */
package app.data

/** The login answer: the profile and VIP state, and the session's tokens under userAuth. */
class LoginResp(
    val nickname: String? = null,
    val profilePhoto: String? = null,
    val vipStatus: Int = 0,
    val vipStartTime: Long = 0,
    val vipExpireTime: Long = 0,
    val userAuth: UserAuth? = null,
) {
    class UserAuth(
        val accessToken: String? = null,
        val refreshToken: String? = null,
        val userId: String? = null,
        val identifier: String? = null,
        val wxOpenId: String? = null,
    )
}
