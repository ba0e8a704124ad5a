package ru.renritec.rutubecore.ui.adapter.feed.notifications

/**
 * The actions a notification cell shows under its swipeable foreground (written from the cell
 * presenter, which shows delete for every notification and mute for subscription ones).
 */
enum class NotificationsUnderlayActions {
    DELETE,
    MUTE_CHANNEL
}
