/*
 * Declares what a showcase screen must do: show or extend a feed of items, toggle list-wide or
 * per-item loading, restore selection or focus, and open another showcase, the player, a playlist
 * or a full-screen alert. As an MvpView it is driven through `ShowcaseView$$State`, which records
 * and replays these calls.
 */
package ru.renritec.app.ui.fragment.showcase

import ru.renritec.rutubeplayer.model.RtVideo as Video
import com.arellomobile.mvp.MvpView
import ru.renritec.app.ui.collapsibleNavMenu.model.AdditionalInfoShowCase
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.fragment.alert.AlertType

interface ShowcaseView : MvpView {

    fun showAdditionalInfo(additionalInfoShowCase: AdditionalInfoShowCase)

    fun setBackground(link: String?, placeholderRes: Int? = null)

    fun showFeed(feed: List<FeedItem>, additionalError: AlertType?)

    fun setCurrentVisibleFragment()

    fun addResultsToTheEnd(results: List<FeedItem>)

    fun setListLoading(isLoading: Boolean)
    fun setInlineLoading(position: Int, isLoading: Boolean)

    fun showScrollUpButton()

    fun restoreViewSelection()

    fun restoreFocusToPosition(position: Int)

    fun toShowcase(
        url: String,
        catalogCategoryId: String?,
        isNeedAnimation: Boolean,
        fromScreen: String?,
    )

    fun toPlayer(video: Video, playlist: List<Video>? = null, playlistId: String? = null)

    fun toFullscreenAlert(alertType: AlertType)

    fun toPlaylist(playlistId: String)
}
