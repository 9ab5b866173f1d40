/*
 * Holds the two tokens a refresh answers with; either one may be null.
 */
package app.data

class RefreshTokenResp(val accessToken: String? = null, val refreshToken: String? = null)
