/*
 * Declares the calls a presenter makes on the feed screen for list content, scrolling, empty-state
 * setup and loading flags. Methods without @StateStrategyType fall back to the library's default
 * AddToEndStrategy, while switchTo, setListLoading and setReloading keep only their latest call
 * for replay.
 */
package ru.renritec.app.ui.fragment.feed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.renritec.app.model.feeditems.FeedItem

interface FeedView : MvpView {

    fun setEmptyView(
        icon: Int,
        iconPadding: Int,
        title: Int,
        subtitle: Int,
        marginBottom: Int
    )

    fun setData(resources: List<FeedItem>)

    fun scrollToPosition(position: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchTo(state: STATE, animated: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setListLoading(isLoading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setReloading(reloading: Boolean)

    fun updateData(items: List<FeedItem>)

    fun setEmptyViewSimple(
        iconPadding: Int,
        title: Int,
        subtitle: Int,
        marginBottom: Int,
        useAlterImage: Boolean = false
    )

    fun appendData(items: List<FeedItem>)

    fun scrollTop()

    /**
     * Screen mode passed to switchTo: the list, a loading indicator, or the empty view.
     */
    enum class STATE {
        LIST,
        LOADING,
        EMPTY
    }
}
