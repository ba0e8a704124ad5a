/*
 * Connects ProfileSettingsFragment's presenter field to the MVP library by describing it as a
 * single local presenter field. The library creates the presenter through the fragment's
 * providePresenter and then assigns it back to that field.
 */
package ru.renritec.app.ui.fragment.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class ProfileSettingsFragmentPresentersBinder : PresenterBinder<ProfileSettingsFragment>() {

    inner class  presenterBinder : PresenterField<ProfileSettingsFragment>(
        "presenter", PresenterType.LOCAL, null, ProfileSettingsPresenter::class.java
    ) {

        override fun bind(target: ProfileSettingsFragment, presenter: MvpPresenter<*>?) {
            // The cast fails at runtime if the library hands over any other presenter type.
            target.presenter = presenter as ProfileSettingsPresenter
        }

        override fun providePresenter(delegated: ProfileSettingsFragment ): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    /**
     * Returns a list with exactly one entry, for the single presenter field.
     */
    override  fun getPresenterFields(): MutableList<PresenterField<ProfileSettingsFragment>> {
        var list: MutableList<PresenterField<ProfileSettingsFragment>> = ArrayList(1)
        list.add(presenterBinder())
        return list;
    }
}
