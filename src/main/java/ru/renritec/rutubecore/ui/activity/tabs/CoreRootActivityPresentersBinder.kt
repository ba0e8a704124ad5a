/*
 * Lets Moxy find and fill CoreRootActivity's presenter. getPresenterFields lists one field
 * description: its providePresenter builds a new RootPresenter, and its bind stores the presenter
 * Moxy hands back in the activity's presenter property.
 */
package ru.renritec.rutubecore.ui.activity.tabs

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Supplies the MVP library with the single presenter field of CoreRootActivity, as Moxy's
 * processor writes it.
 */
class `CoreRootActivity$$PresentersBinder` : PresenterBinder<CoreRootActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<CoreRootActivity>> =
        arrayListOf(presenterBinder())

    inner class presenterBinder :
        PresenterField<CoreRootActivity>("presenter", PresenterType.LOCAL, null, RootPresenter::class.java) {

        override fun bind(target: CoreRootActivity, presenter: MvpPresenter<*>) {
            // The cast holds for presenters this field makes, since providePresenter only returns
            // RootPresenter.
            target.presenter = presenter as RootPresenter
        }

        override fun providePresenter(delegated: CoreRootActivity): MvpPresenter<*> = RootPresenter()
    }
}
