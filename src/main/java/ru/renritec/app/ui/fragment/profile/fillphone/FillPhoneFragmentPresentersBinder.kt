/*
 * Connects FillPhoneFragment to its presenter for the Moxy MVP library by declaring one local
 * field named "presenter". That field creates a new FillPhonePresenter on request and assigns the
 * bound instance to the fragment's lateinit presenter.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `FillPhoneFragment$$PresentersBinder` : PresenterBinder<FillPhoneFragment>() {

    inner class presenterBinder : PresenterField<FillPhoneFragment>("presenter", PresenterType.LOCAL, null, FillPhonePresenter::class.java) {
        override fun bind(target: FillPhoneFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy hands back the instance that providePresenter created.
            target.presenter = presenter as FillPhonePresenter
        }

        override fun providePresenter(delegated: FillPhoneFragment): MvpPresenter<*> {
            return FillPhonePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<FillPhoneFragment>> {
        // Capacity 1 matches the single presenter field.
        val presenterFields = ArrayList<PresenterField<FillPhoneFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }
}
