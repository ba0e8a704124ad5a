/*
 * Supplies the Moxy view state for CommentsPresenter, returning a new CommentsView$$State on each
 * getViewState call.
 */
package ru.renritec.rutubecore.ui.fragment.comments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `CommentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CommentsView$$State`()
    }
}
