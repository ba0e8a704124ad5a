/*
 * Describes the fragment's presenter field to Moxy: one LOCAL field named "presenter" of type
 * AccountSettingsPresenter. Moxy creates the presenter through the fragment's providePresenter()
 * and hands it back through bind.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `AccountSettingsFragment$$PresentersBinder` : PresenterBinder<AccountSettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<AccountSettingsFragment>> =
        arrayListOf(presenterBinder())


    /**
     * Binds the AccountSettingsPresenter instance to the fragment's presenter field.
     */
    open inner class presenterBinder : PresenterField<AccountSettingsFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        AccountSettingsPresenter::class.java
    ) {
        override fun bind(target: AccountSettingsFragment, presenter: MvpPresenter<*>?) {
            // This is an unchecked cast, so the presenter passed in must be an
            // AccountSettingsPresenter.
            target.presenter = presenter as AccountSettingsPresenter
        }

        // Creation goes through the fragment so that the activity presenter and the profile
        // argument reach the constructor.
        override fun providePresenter(delegateTag: AccountSettingsFragment): MvpPresenter<*> =
            delegateTag.providePresenter()

    }
}
