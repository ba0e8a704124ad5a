/*
 * Tells Moxy how to create and inject the fragment's presenter. It reports one LOCAL field named
 * presenter with no tag. Moxy gets a new FillDataPresenter from providePresenter and hands it to
 * bind, which casts it and stores it in the fragment.
 */
package ru.renritec.app.ui.fragment.profile.filldata

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `FillDataFragment$$PresentersBinder` : PresenterBinder<FillDataFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<FillDataFragment>> {
        return arrayListOf<PresenterField<FillDataFragment>>().apply { add(presenterBinder()) }
    }

    inner class presenterBinder :
        PresenterField<FillDataFragment>("presenter", PresenterType.LOCAL, null, FillDataPresenter::class.java) {
        override fun bind(target: FillDataFragment, presenter: MvpPresenter<*>) {
            // Writes the fragment's internal presenter field directly, so the field cannot be
            // private.
            target.presenter = presenter as FillDataPresenter
        }

        override fun providePresenter(delegateTarget: FillDataFragment): MvpPresenter<*> {
            return FillDataPresenter()
        }
    }
}
