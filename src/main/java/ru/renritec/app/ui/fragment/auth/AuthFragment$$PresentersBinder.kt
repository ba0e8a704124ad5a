/*
 * Moxy binding for AuthFragment: one local field, tagged "presenter", whose instance comes from
 * the fragment's providePresenter and is written back into its presenter property.
 */
package ru.renritec.app.ui.fragment.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `AuthFragment$$PresentersBinder` : PresenterBinder<AuthFragment>() {

    /**
     * Builds a new single-entry list on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<AuthFragment>> {
        val presenters =
            ArrayList<PresenterField<AuthFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<AuthFragment>(
            "presenter",
            PresenterType.LOCAL, null,
            AuthFragmentPresenter::class.java) {

        override fun bind(target: AuthFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over any other presenter type.
            target.presenter = presenter as AuthFragmentPresenter
        }

        override fun providePresenter(delegated: AuthFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
