/*
 * A stored subscription: the URL matched against items, plus the id sent when toggling it.
 */
package ru.renritec.app.manager.subscriptions

data class RtSubscription(val subscriptionUrl: String, val subsciptionId: String)
