// Written from its caller (Moxy's MoxyReflector, for RewindSettingsFragment's @InjectPresenter field), in the tree's binder form.
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Lets Moxy fill `RewindSettingsFragment`'s presenter field through the single `PresenterField`
 * listed below.
 */
internal class `RewindSettingsFragment$$PresentersBinder` : PresenterBinder<RewindSettingsFragment>() {

    /**
     * LOCAL type and a null tag, so Moxy keys the presenter to this fragment's own delegate rather
     * than sharing it.
     */
    inner class presenterBinder : PresenterField<RewindSettingsFragment>("presenter", PresenterType.LOCAL, null, RewindSettingsPresenter::class.java) {
        override fun bind(target: RewindSettingsFragment, presenter: MvpPresenter<*>) {
            // Moxy passes the presenter as `MvpPresenter<*>`, and the cast restores its concrete
            // type for the field.
            target.presenter = presenter as RewindSettingsPresenter
        }

        /**
         * A new presenter is only built when Moxy has none stored for this field yet.
         */
        override fun providePresenter(delegateProvider: RewindSettingsFragment): MvpPresenter<*> = RewindSettingsPresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<RewindSettingsFragment>> = mutableListOf(presenterBinder())
}
