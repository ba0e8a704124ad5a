/*
 * Tells the Moxy library how to create LoginFragment's single presenter and how to attach it. The
 * one listed field gets its presenter from the fragment's own factory method, and bind stores it
 * back into the fragment.
 */
package ru.renritec.app.ui.fragment.auth.login

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {
    override fun getPresenterFields(): List<PresenterField<LoginFragment>> {
        val presenters: MutableList<PresenterField<LoginFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<LoginFragment>("presenter", PresenterType.LOCAL, null, LoginPresenter::class.java) {
        override fun bind(target: LoginFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below returns only what
            // LoginFragment.providePresenter builds, which is a LoginPresenter.
            target.presenter = presenter as LoginPresenter
        }

        override fun providePresenter(delegateTarget: LoginFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

}
