package ru.renritec.multiplatform.shared.managers.subscriptions.domain.models

/**
 * code is sent in subscription requests and matched against the response's subscription type.
 */
enum class SubscriptionType(val code: String) {
    NONE("nothing"),
    MARKERS("markers"),
    ALL("all"),
}
