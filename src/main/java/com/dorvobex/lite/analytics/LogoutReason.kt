/*
 * Defines the fixed analytics events sent when a user is logged out: one subclass per cause, each
 * with a single "reason" property.
 */
package com.dorvobex.lite.analytics

import payment.flow.PaymentEvent

/**
 * trackBraze defaults to false and no subclass overrides it, so trackEvent sends these events only
 * to the general tracker.
 */
sealed class LogoutReason(
    override val name: String,
    override val properties: Map<String, Any>,
    override val trackBraze: Boolean = false
) : PaymentEvent {
    class OsVersionUnsupportedLogout :
        LogoutReason("lite_force_logout", mapOf("reason" to "os_version unsupported"))

    /**
     * Default and menu logouts use the lite_logout name. Every other subclass uses
     * lite_force_logout.
     */
    class DefaultLogout : LogoutReason("lite_logout", mapOf("reason" to "default"))
    class MenuLogout : LogoutReason("lite_logout", mapOf("reason" to "menu"))
    class RefreshTokenEmptyLogout :
        LogoutReason("lite_force_logout", mapOf("reason" to "refresh_token empty"))

    class UpdateSession401Logout :
        LogoutReason("lite_force_logout", mapOf("reason" to "update_session 401"))

    class WalletNotCreatedLogout :
        LogoutReason("lite_force_logout", mapOf("reason" to "wallet not created"))

    class OsVersionChangedLogout :
        LogoutReason("lite_force_logout", mapOf("reason" to "os_version changed"))

    class RegistrationPromoCodeLogout :
        LogoutReason("lite_force_logout", mapOf("reason" to "registration promo_code"))

    companion object
}
