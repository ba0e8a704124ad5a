/*
 * Pairs a subscription URL with the unique id of its in-flight toggle request.
 */
package ru.renritec.app.manager.subscriptions

internal data class ExecutingSubscription(val subscriptionUrl: String, val requestId: Long)
