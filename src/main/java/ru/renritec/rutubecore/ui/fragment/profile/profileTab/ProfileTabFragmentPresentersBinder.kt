/*
 * Tells Moxy how to fill ProfileTabFragment's presenter field. getPresenterFields returns a single
 * entry registered as LOCAL with no tag. Its providePresenter delegates to the fragment's
 * providePresenter, and its bind casts the result into the fragment's presenter property.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profileTab

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ProfileTabFragment$$PresentersBinder` : PresenterBinder<ProfileTabFragment>() {
    override fun getPresenterFields(): List<PresenterField<ProfileTabFragment>> {
        val presenters: MutableList<PresenterField<ProfileTabFragment>> =
            mutableListOf(
            )

        presenters += presenterBinder()

        return presenters
    }

    inner class presenterBinder: PresenterField<ProfileTabFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        ProfileTabPresenter::class.java
    ) {
        override fun bind(target: ProfileTabFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if given a presenter of any other type.
            target.presenter = presenter as ProfileTabPresenter
        }

        override fun providePresenter(delegateProvider: ProfileTabFragment): MvpPresenter<*> {
            return delegateProvider.providePresenter()
        }
    }
}
