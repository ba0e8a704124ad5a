package ru.renritec.app.manager.subscriptions

/**
 * A subscribable item that also names its analytics source (written from its implementers' overrides:
 * the feed card and the video description presenters hand themselves to the subscriptions manager as
 * the item whose subscription they toggle, and override analyticsSourceName beside it).
 */
interface SubscriptionStateListener : ISubscribable {

    fun analyticsSourceName(): String
}
