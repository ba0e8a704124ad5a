/*
 * The Moxy presenter delegate gets one presenter field from getPresenterFields. It calls
 * providePresenter to build a SearchFilterPresenter from the fragment's "PAYLOAD" argument, then
 * calls bind to store that presenter in the fragment's presenter property.
 */
package ru.renritec.rutubecore.ui.fragment.searchFilter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.renritec.app.ui.fragment.search.filter.SearchFilterPresenter
import ru.renritec.rutubecore.model.search.filter.SearchFilters

class `SearchFilterFragment$$PresentersBinder` : PresenterBinder<SearchFilterFragment>() {

    override fun getPresenterFields(): List<PresenterField<SearchFilterFragment>> {
        val presenters = ArrayList<PresenterField<SearchFilterFragment>>(1)
        presenters.add(PresenterBinding())
        return presenters
    }

    inner class PresenterBinding :
        PresenterField<SearchFilterFragment>("presenter", PresenterType.LOCAL, null, SearchFilterPresenter::class.java) {
        public override fun bind(
            target: SearchFilterFragment,
            presenter: MvpPresenter<*>,
        ) {
            target.presenter = presenter as SearchFilterPresenter
        }

        /**
         * If the arguments are missing or hold no SearchFilters under "PAYLOAD", this cast throws,
         * so callers must supply that argument.
         */
        public override fun providePresenter(delegated: SearchFilterFragment): MvpPresenter<*> =
            SearchFilterPresenter(
                delegated.arguments?.getSerializable("PAYLOAD") as SearchFilters
            )
    }
}
