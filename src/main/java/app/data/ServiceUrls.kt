package app.data

/** The legal pages' addresses: privacy policy, user agreement, SDK list and member service. */
class ServiceUrls(
    val privacyUrl: String,
    val serviceUrl: String,
    val platformUrl: String,
    val memberServiceUrl: String,
)
