/*
 * States that the subscriptions manager assigns to each registered subscribable.
 */
package ru.renritec.rutubecore.manager.subscriptions

enum class SubscribableState {
    LOADING,
    SUBSCRIBED,
    UNSUBSCRIBED,
}
