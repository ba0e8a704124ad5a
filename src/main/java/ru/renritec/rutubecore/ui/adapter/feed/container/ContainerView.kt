/*
 * Contract for a feed row that holds a nested list of feed items, with a title or title image, a
 * more button, a disclaimer and a background image. The layout manager state can be read out and
 * put back as a Parcelable, which lets a caller keep the nested list's position across rebinds.
 */
package ru.renritec.rutubecore.ui.adapter.feed.container

import android.os.Parcelable

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider

interface ContainerView : BaseResourceView {
    fun attachRecyclerListener(screenName: String)

    fun getLayoutManagerState(): Parcelable?
    fun setLayoutManagerState(state: Parcelable?)
    fun setDisclaimerVisibility(visibility: Boolean)
    fun setDisclaimerText()

    /**
     * Child items arrive together with the provider that supplies their presenters.
     */
    fun setItems(
        feeds: List<FeedItem>,
        presenterProvider: IPresenterListProvider
    )

    fun setTitle(title: String?)

    fun setTitleVisibility(isVisible: Boolean)
    fun setMoreVisibility(isVisible: Boolean)

    fun setTitleImage(imageUrl: String)

    /**
     * The same tab flag goes to both setting and clearing, so both calls handle that case alike.
     */
    fun setBackgroundImage(
        imageUrl: String,
        isCardFilmsContainerFirstTab: Boolean
    )

    fun clearBackgroundImage(isCardFilmsContainerFirstTab: Boolean)
}
