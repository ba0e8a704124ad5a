package ru.renritec.rutubecore.manager.deeplink

/**
 * The destinations resolveDestination gives itself (written from its calls): MAIN for a link
 * without a path, the two premium screens for a link without a path whose "popup" parameter names
 * them, OTHER for a path no given destination matches. The premium entries' deeplinkPath is their
 * popup value.
 */
enum class DeeplinkDestination(
    override val deeplinkPath: String
) : BaseDeeplinkDestination {
    MAIN("/main"),
    PREMIUM_PURCHASE("premium_purchase"),
    PREMIUM_PAYMENT_FLOW("premium_payment_flow"),
    OTHER("")
}
