package ru.renritec.app.ui.fragment.auth.passmediaauth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PassMediaSignInFragment$$PresentersBinder` :
    PresenterBinder<PassMediaSignInFragment>() {
    /**
     * @return presenter field list
     */
    public override fun getPresenterFields(): MutableList<PresenterField<PassMediaSignInFragment>> {
        return mutableListOf(
            presenterBinder()
        )
    }

    /**
     * The field name "presenter" must match the lateinit field in the fragment.
     */
    inner class presenterBinder :
        PresenterField<PassMediaSignInFragment>(
            "presenter",
            PresenterType.LOCAL, null,
            PassMediaSignInPresenter::class.java
        ) {
        /**
         * @param target     target host
         */
        override fun bind(target: PassMediaSignInFragment, presenter: MvpPresenter<*>) {
            // Fills the fragment's lateinit field before it is read.
            target.presenter = presenter as PassMediaSignInPresenter
        }

        /**
         * @return new presenter instance
         */
        override fun providePresenter(delegated: PassMediaSignInFragment): MvpPresenter<*> {
            // Builds a new presenter with no arguments from the fragment.
            return PassMediaSignInPresenter()
        }
    }
}
