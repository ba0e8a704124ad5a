/*
 * Connects RecoveryFragment's presenter field to Moxy. It lists one field descriptor, which Moxy
 * uses to create the presenter through the fragment's own factory method and then to write it back
 * into the fragment.
 */
package ru.renritec.app.ui.fragment.recovery

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

// Moxy resolves this binder by its class name.
class `RecoveryFragment$$PresentersBinder` : PresenterBinder<RecoveryFragment>() {
    /**
     * Returns a single entry, because the fragment has only one presenter field.
     */
    override fun getPresenterFields(): List<PresenterField<RecoveryFragment>> {
        val presenters = ArrayList<PresenterField<RecoveryFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder() :
            PresenterField<RecoveryFragment>("presenter", PresenterType.LOCAL, null, RecoveryFragmentPresenter::class.java) {

        override fun bind(target: RecoveryFragment, presenter: MvpPresenter<*>?) {
            // Assigns the internal lateinit field; the cast expects exactly a
            // RecoveryFragmentPresenter.
            target.presenter = presenter as RecoveryFragmentPresenter
        }

        /**
         * Delegates to the fragment's factory so that the parent presenter link is set.
         */
        override fun providePresenter(delegated: RecoveryFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
