package ru.renritec.app.ui.fragment.auth.recovery.changepassword

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `ChangePasswordFragment$$PresentersBinder` : PresenterBinder<ChangePasswordFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ChangePasswordFragment>> {
        // Sized for the single injected presenter field.
        val presenters = ArrayList<PresenterField<ChangePasswordFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<ChangePasswordFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        ChangePasswordPresenter::class.java
    ) {
        override fun bind(target: ChangePasswordFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a ChangePasswordPresenter.
            target.presenter = presenter as ChangePasswordPresenter
        }

        /**
         * Creation goes through the fragment so its parent presenter gets set.
         */
        override fun providePresenter(delegated: ChangePasswordFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
