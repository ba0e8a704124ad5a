/*
 * Data class that pairs a subscription URL with a request id; equality compares both values.
 */
package ru.renritec.rutubecore.manager.subscriptions

data class ExecutingSubscription(val subscriptionUrl: String, val requestId: Long)
