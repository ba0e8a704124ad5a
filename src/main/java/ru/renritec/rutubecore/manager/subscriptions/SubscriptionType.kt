/*
 * Subscription levels; code is matched against server subscription type strings.
 */
package ru.renritec.rutubecore.manager.subscriptions

enum class SubscriptionType(val code: String, val aeValue: String) {
    NONE("nothing", "none"),
    MARKERS("markers", "pref"),
    ALL("all", "all"),
}
