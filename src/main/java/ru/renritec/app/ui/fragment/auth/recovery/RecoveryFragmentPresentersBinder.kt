package ru.renritec.app.ui.fragment.auth.recovery

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binds the presenter field by hand: one entry tagged "presenter", with no id, created through the
 * fragment's providePresenter.
 */
class `RecoveryFragment$$PresentersBinder` : PresenterBinder<RecoveryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<RecoveryFragment>> {
        val presenterFields = MutableList<PresenterField<RecoveryFragment>>(1) { presenterBinder() }
        return presenterFields
    }

    inner class presenterBinder : PresenterField<RecoveryFragment>(
            "presenter",
            PresenterType.LOCAL, null,
            RecoveryPresenter::class.java) {

        override fun bind(fragment: RecoveryFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as RecoveryPresenter
        }

        override fun providePresenter(fragment: RecoveryFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

    }

}
