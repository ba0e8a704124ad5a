/*
 * Lets Moxy manage the dialog's presenter field. The single PresenterField creates the presenter
 * through the dialog's own providePresenter, so it starts from the "PAYLOAD" filters, and then
 * assigns the result to target.presenter.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SearchFiltersDialog$$PresentersBinder`: PresenterBinder<SearchFiltersDialog>() {
	override fun getPresenterFields(): MutableList<PresenterField<SearchFiltersDialog>> {
		return mutableListOf(
			presenterBinder()
		)
	}

	/**
	 * The field name "presenter" and the SearchFiltersPresenter class must match the dialog's
	 * property for bind to work.
	 */
	inner class presenterBinder: PresenterField<SearchFiltersDialog>("presenter", PresenterType.LOCAL, null, SearchFiltersPresenter::class.java) {
		override fun bind(target: SearchFiltersDialog, presenter: MvpPresenter<*>) {
			target.presenter = presenter as SearchFiltersPresenter
		}
		override fun providePresenter(target: SearchFiltersDialog): MvpPresenter<*> {
			return target.providePresenter()
		}
	}
}
