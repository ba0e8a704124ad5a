/*
 * Registers one presenter field, named presenter, for RegisterFragment with the Moxy library:
 * getPresenterFields returns a single-entry list. Its entry creates the presenter through the
 * fragment's providePresenter. Moxy then hands the presenter back through bind, which stores it on
 * the fragment.
 */
package ru.renritec.app.ui.fragment.auth.register

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RegisterFragment$$PresentersBinder` : PresenterBinder<RegisterFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<RegisterFragment>> {
        val presentersList: MutableList<PresenterField<RegisterFragment>> =
            ArrayList(1)
        presentersList.add(presenterBinder())
        return presentersList
    }

    inner class presenterBinder :
        PresenterField<RegisterFragment>("presenter", PresenterType.LOCAL, null, RegisterPresenter::class.java) {
        override fun bind(target: RegisterFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes the instance is a RegisterPresenter, as declared in the field's
            // constructor arguments. A null presenter makes this cast throw.
            target.presenter = presenter as RegisterPresenter
        }

        override fun providePresenter(delegated: RegisterFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
