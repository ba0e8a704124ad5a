/*
 * Gives Moxy a new MediaFilesView$$State, which receives presenter calls such as sendResults for
 * the fragment.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MediaFilesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MediaFilesView$$State`()
}
