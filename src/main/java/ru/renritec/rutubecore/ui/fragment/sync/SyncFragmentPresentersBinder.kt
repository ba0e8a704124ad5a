/*
 * Tells Moxy that SyncFragment has one presenter field, "presenter", of type SyncFragmentPresenter
 * with LOCAL scope. Moxy gets the instance through the fragment's own providePresenter and then
 * assigns it with bind.
 */
package ru.renritec.rutubecore.ui.fragment.sync

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `SyncFragment$$PresentersBinder` : PresenterBinder<SyncFragment?>() {
    override fun getPresenterFields(): List<PresenterField<SyncFragment?>> {
        // The capacity of 1 fits the single presenter field.
        val presenters: MutableList<PresenterField<SyncFragment?>> = ArrayList<PresenterField<SyncFragment?>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<SyncFragment?>(
        "presenter",
        PresenterType.LOCAL, null,
        SyncFragmentPresenter::class.java
    ) {
        override fun bind(target: SyncFragment?, presenter: MvpPresenter<*>) {
            // The target must be non-null; the !! fails otherwise.
            target!!.presenter = presenter as SyncFragmentPresenter
        }

        override fun providePresenter(delegated: SyncFragment?): MvpPresenter<*> {
            return delegated!!.providePresenter()
        }

    }
}
