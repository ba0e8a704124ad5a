/*
 * Tells the Moxy MVP library how to create the one local presenter of SettingsFragment and how to
 * inject it. getPresenterFields returns a single field descriptor; its providePresenter calls the
 * fragment's own factory, and its bind casts the result and assigns it to the fragment's presenter
 * property.
 */
package ru.renritec.app.ui.fragment.settings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class SettingsFragmentPresentersBinder : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<SettingsFragment>> {
        val presenters = ArrayList<PresenterField<SettingsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<SettingsFragment>("presenter", PresenterType.LOCAL, null, SettingsFragmentPresenter::class.java) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast relies on providePresenter below returning a SettingsFragmentPresenter.
            target.presenter = presenter as SettingsFragmentPresenter
        }

        override fun providePresenter(target: SettingsFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
