/*
 * Immutable pair of flags: whether subscribed and whether saved to watch later.
 */
package ru.renritec.app.ui.fragment.player

data class MoreMenuState(
    val isSubscribed: Boolean,
    val isInWatchLater: Boolean
)
