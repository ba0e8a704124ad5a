/*
 * Holds the tab and on/off switches a feed screen opens with, as one Serializable value.
 */
package ru.renritec.app.ui.fragment.feed

import java.io.Serializable
import ru.renritec.rutubecore.model.tab.Tab

/**
 * Only tab is required; by default swipe refresh is on and every other switch is off.
 */
data class FeedFragmentParams(
    val tab: Tab,
    val loadAfterStart: Boolean = false,
    val useSwipeRefresh: Boolean = true,
    val isFromPlayer: Boolean = false,
    val forceToBlack: Boolean = false,
    val isHeaderPart: Boolean = false
) : Serializable
