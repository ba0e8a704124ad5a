package ru.renritec.rutubecore.ui.fragment.tabs

import java.io.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The screen a tabs fragment opens: its url and, for the subscriptions screen, the tabs' sources
 * the main tab already holds.
 */
data class TabScreenArgs(
    val url: String,
    val tabs: List<RtFeedSource>? = null
) : Serializable
