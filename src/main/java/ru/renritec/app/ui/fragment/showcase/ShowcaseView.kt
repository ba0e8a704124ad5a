package ru.renritec.app.ui.fragment.showcase

import l70.Video
import l9.BaseView
import q00.AdditionalInfoShowCase
import r70.FeedItem
import ru.renritec.app.ui.fragment.alert.AlertType

interface ShowcaseView : BaseView {

    fun showAdditionalInfo(additionalInfoShowCase: AdditionalInfoShowCase)

    /**
     * placeholderRes defaults to null, so callers may pass only the link.
     */
    fun setBackground(link: String, placeholderRes: Int? = null)

    fun showFeed(feed: List<FeedItem>, additionalError: AlertType)

    fun setCurrentVisibleFragment()

    fun addResultsToTheEnd(results: List<FeedItem>)

    fun setListLoading(isLoading: Boolean)
    fun setInlineLoading(position: Int, isLoading: Boolean)

    fun showScrollUpButton()

    fun restoreViewSelection()

    fun restoreFocusToPosition(position: Int)

    fun toShowcase(
        url: String,
        catalogCategoryId: String,
        isNeedAnimation: Boolean,
        fromScreen: String,
    )

    /**
     * playlist and playlistId default to null, so a single video can be opened without either.
     */
    fun toPlayer(video: Video, playlist: List<Video>? = null, playlistId: String? = null)

    fun toFullscreenAlert(alertType: AlertType)

    fun toPlaylist(playlistId: String)
}
