/*
 * Declares the commands a comments screen accepts from its presenter: setting the own avatar, a
 * loading flag, replacing or appending the comment list, scrolling to the top, and showing or
 * hiding warnings.
 */
package ru.renritec.app.ui.fragment.comments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem

interface CommentsView : MvpView {

    /**
     * Every method uses AddToEndStrategy, so each call is queued in order and replayed to a view
     * that attaches later, including repeated appendData calls.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun setMyAvatar(myAvatarUrl: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setListLoading(isLoading: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun appendData(items: List<RtCommentItem>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setData(items: List<RtCommentItem>)

    @StateStrategyType(AddToEndStrategy::class)
    fun scrollTop()

    @StateStrategyType(AddToEndStrategy::class)
    fun hideWarnings()

    @StateStrategyType(AddToEndStrategy::class)
    fun showEmptyCommentsWarning()
}
