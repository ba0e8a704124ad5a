package ru.renritec.rutubecore.ui.fragment.tabs

import java.io.Serializable
import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * What a tabs screen is opened with: the link it loads and the feed item that led to it.
 * Serializable so it can be stored in a Bundle.
 */
data class TabsFragmentParams(
    val link: TabScreenArgs,
    val feedItem: FeedItem
) : Serializable
