/*
 * Tells the MVP framework how to create the dialog's single presenter field and attach it to the
 * dialog.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SearchFiltersDialog$$PresentersBinder` : PresenterBinder<SearchFiltersDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<SearchFiltersDialog>> =
        mutableListOf(presenterBinder())

    /**
     * Registers the presenter as LOCAL with no tag, so its lifetime is tied to this dialog's
     * delegate.
     */
    inner class presenterBinder :
        PresenterField<SearchFiltersDialog>(
            "presenter",
            PresenterType.LOCAL, null,
            SearchFiltersDialogPresenter::class.java,
        ) {

        override fun bind(target: SearchFiltersDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SearchFiltersDialogPresenter
        }

        // Delegates creation to the dialog's own factory, which reads the filters from its
        // arguments.
        override fun providePresenter(delegateTarget: SearchFiltersDialog): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
