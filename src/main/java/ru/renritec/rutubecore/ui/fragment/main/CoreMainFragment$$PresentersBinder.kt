// Written from its callers: CoreMainFragment's presenter ("set by the Moxy binder") and MainPresenter's constructor.
package ru.renritec.rutubecore.ui.fragment.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * The Moxy 2 binder of the main screen's presenter, as moxy-compiler writes it: the presenter is built over the host's
 * root presenter, with the screen as the provider of its view model.
 */
class `CoreMainFragment$$PresentersBinder` : PresenterBinder<CoreMainFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CoreMainFragment>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<CoreMainFragment>("presenter", null, MainPresenter::class.java) {

        override fun bind(target: CoreMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: CoreMainFragment): MvpPresenter<*> =
            MainPresenter(delegated.rootPresenter(), delegated)
    }
}
