package ru.renritec.app.ui.fragment.auth.phone.ending

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `PhoneFinalFragment$$PresentersBinder` : PresenterBinder<PhoneFinalFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PhoneFinalFragment>> = mutableListOf(
        presenterBinder()
    )

    inner class presenterBinder :
        PresenterField<PhoneFinalFragment>(
            "presenter",
            PresenterType.LOCAL, null,
            PhoneFinalPresenter::class.java
        ) {

        override fun bind(target: PhoneFinalFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a PhoneFinalPresenter.
            target.presenter = presenter as PhoneFinalPresenter
        }

        override fun providePresenter(delegateTarget: PhoneFinalFragment): MvpPresenter<*> {
            return PhoneFinalPresenter()
        }
    }
}
