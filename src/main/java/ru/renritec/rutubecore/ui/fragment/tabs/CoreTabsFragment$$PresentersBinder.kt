// Written from its callers: CoreTabsFragment's presenter (a lateinit field nothing else assigns) and
// TabsFragmentPresenter's constructor.
package ru.renritec.rutubecore.ui.fragment.tabs

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity

/**
 * The Moxy 2 binder of a tabs screen's presenter, as moxy-compiler writes it: the presenter is built over the
 * fragment's params and the host's root presenter.
 */
class `CoreTabsFragment$$PresentersBinder` : PresenterBinder<CoreTabsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CoreTabsFragment>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<CoreTabsFragment>("presenter", null, TabsFragmentPresenter::class.java) {

        override fun bind(target: CoreTabsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TabsFragmentPresenter
        }

        override fun providePresenter(delegated: CoreTabsFragment): MvpPresenter<*> =
            TabsFragmentPresenter(delegated.params, (delegated.requireActivity() as CoreRootActivity).presenter)
    }
}
