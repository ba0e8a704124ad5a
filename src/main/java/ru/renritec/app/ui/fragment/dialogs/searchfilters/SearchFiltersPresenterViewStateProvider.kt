/*
 * Gives Moxy a fresh SearchFiltersView$$State, through which the presenter's viewState calls pass.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SearchFiltersPresenter$$ViewStateProvider`: ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> {
		return `SearchFiltersView$$State`()
	}
}
