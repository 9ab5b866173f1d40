/*
 * Holds process-wide mutable settings in a companion object, so every reader shares one copy; each
 * address starts as null.
 */
package app.config

/**
 * Start-up settings for the SDKs, and the legal pages' addresses that the agreement request
 * fills in; a screen falls back to its own address while one is empty.
 */
class AppConfig {
    companion object {
        var privacyPolicyUrl: String? = null
        var userAgreementUrl: String? = null
        var sdkInfoUrl: String? = null
        var serviceUrl: String? = null
    }
}
