package ru.renritec.app.ui.fragment.subscriptions

/** The two feeds of the subscriptions screen: the channels row and the new videos grid. */
enum class SubscriptionsTabType {
    CHANNELS,
    NEW_VIDEOS,
}
