/*
 * Tells the MVP library about the fragment's one presenter field. The field is named presenter,
 * has LOCAL type, is created by the fragment's providePresenter and is assigned back after a cast.
 */
package ru.renritec.app.ui.fragment.description

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DescriptionFragment$$PresentersBinder` : PresenterBinder<DescriptionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<DescriptionFragment>> {
        // Capacity 1 matches the single presenter field in DescriptionFragment.
        val presenters = ArrayList<PresenterField<DescriptionFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<DescriptionFragment>("presenter", PresenterType.LOCAL, null, DescriptionPresenter::class.java) {
        override fun bind(target: DescriptionFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if a presenter of another type is passed in.
            target.presenter = presenter as DescriptionPresenter
        }

        override fun providePresenter(delegated: DescriptionFragment): MvpPresenter<*>? {
            return delegated.providePresenter()
        }
    }

}
