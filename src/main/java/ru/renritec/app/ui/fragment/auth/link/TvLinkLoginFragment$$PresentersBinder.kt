/*
 * Supplies Moxy with the single presenter field of TvLinkLoginFragment: getPresenterFields returns
 * a one-item list whose field creates a new LinkLoginPresenter in providePresenter and stores it
 * into the fragment's presenter property in bind.
 */
package ru.renritec.app.ui.fragment.auth.link

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `TvLinkLoginFragment$$PresentersBinder` : PresenterBinder<TvLinkLoginFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<TvLinkLoginFragment>> {
        val unboundFields = java.util.ArrayList<PresenterField<TvLinkLoginFragment>>(1)
        unboundFields.add(presenterBinder())
        return unboundFields
    }

    inner class presenterBinder : PresenterField<TvLinkLoginFragment>(
        "presenter", PresenterType.LOCAL, null, LinkLoginPresenter::class.java
    ) {
        override fun bind(target: TvLinkLoginFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the presenter handed in is the one providePresenter created.
            target.presenter = presenter as LinkLoginPresenter
        }

        override fun providePresenter(delegateTarget: TvLinkLoginFragment): MvpPresenter<*> {
            return LinkLoginPresenter()
        }
    }
}
