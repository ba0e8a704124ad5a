/*
 * States pushed to items: loading while busy, otherwise subscribed or not.
 */
package ru.renritec.app.manager.subscriptions

enum class SubscribableState {
    LOADING, SUBSCRIBED, UNSUBSCRIBED
}
