/*
 * Declares the commands a comments screen accepts: replace or extend the comment list, toggle the
 * list loading state, show the user's avatar, and show or hide the empty-comments warning.
 */
package ru.renritec.rutubecore.ui.fragment.comments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem

interface CommentsView : MvpView {
    /**
     * Every command uses AddToEndStrategy, so each call is kept in order and replayed to a view
     * that attaches later.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun setData(items: MutableList<RtCommentItem>)

    @StateStrategyType(AddToEndStrategy::class)
    fun appendData(items: MutableList<RtCommentItem>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setListLoading(isLoading: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setMyAvatar(myAvatarUrl: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun showEmptyCommentsWarning()

    @StateStrategyType(AddToEndStrategy::class)
    fun hideWarnings()
}
