package ru.renritec.app.ui.fragment.auth.passmediarestore

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binds the presenter field of the fragment.
 */
class `PassMediaRestorePasswordFragment$$PresentersBinder` : PresenterBinder<PassMediaRestorePasswordFragment>() {

    /**
     * The fragment has exactly one presenter field, so the list is sized 1.
     */
    override fun getPresenterFields(): List<PresenterField<PassMediaRestorePasswordFragment>> {
        val list = ArrayList<PresenterField<PassMediaRestorePasswordFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<PassMediaRestorePasswordFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        PassMediaRestorePasswordPresenter::class.java
    ) {
        /**
         * The cast holds because the field is declared with this presenter class.
         */
        override fun bind(fragment: PassMediaRestorePasswordFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as PassMediaRestorePasswordPresenter
        }

        override fun providePresenter(fragment: PassMediaRestorePasswordFragment): MvpPresenter<*> =
            fragment.providePresenter()
    }
}
