/*
 * Gives the Moxy library the one presenter field of RegisterFragment. It is a LOCAL presenter with
 * no tag. Its instances come from the fragment's providePresenter, and bind assigns each one to
 * the fragment's presenter field.
 */
package ru.renritec.app.ui.fragment.register

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RegisterFragment$$PresentersBinder`: PresenterBinder<RegisterFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<RegisterFragment>> {
        val presenters: ArrayList<PresenterField<RegisterFragment>> = ArrayList<PresenterField<RegisterFragment>>()

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder:
        PresenterField<RegisterFragment>("presenter", PresenterType.LOCAL,
            null, RegisterFragmentPresenter::class.java){
        override fun bind(target: RegisterFragment, presenter: MvpPresenter<*>?) {
            // The cast fails if Moxy hands over a presenter of any other class.
            target.presenter = presenter as RegisterFragmentPresenter
        }

        override fun providePresenter(delegated: RegisterFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }


}
