/*
 * Gives the MVP framework the generated CommentsView$$State as the view state for comments.
 */
package ru.renritec.app.ui.fragment.comments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class CommentsPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CommentsView$$State`()

}
