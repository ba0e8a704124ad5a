/*
 * Immutable snapshot of the search results screen: three result lists, two loading flags and ad
 * banner fields.
 */
package ru.renritec.app.ui.fragment.search.results.ui

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.view.adbanner.AdBannerState

/**
 * A default instance has its flags false, its lists empty and banner NONE.
 */
data class SearchResultViewState(
    val isGeneralLoading: Boolean = false,
    val isVideosAndPlaylistsLoading: Boolean = false,
    val channelsAndProjects: List<FeedItem> = emptyList(),
    val videosAndPlaylists: List<FeedItem> = emptyList(),
    val recommendations: List<FeedItem> = emptyList(),
    val showAdBanner: Boolean = false,
    val adBanner: AdBannerState = AdBannerState.NONE
)
