/*
 * Supplies Moxy with the view state for MediaFilesPresenter, creating a new MediaFilesView$$State
 * on each getViewState call.
 */
package ru.renritec.app.ui.fragment.profile.mediafile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `MediaFilesPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return `MediaFilesView$$State`()
	}
}
