/*
 * Tells the MVP library that PlayerAppFragment has one presenter field, appPresenter. The instance
 * comes from the fragment's provideAppPresenter, and bind writes it back into the field.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class PlayerAppFragmentPresentersBinder : PresenterBinder<PlayerAppFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<PlayerAppFragment>>
    {
        val presenters = ArrayList<PresenterField<PlayerAppFragment>>(1)
        presenters.add(appPresenterBinder())
        return presenters
    }

    /**
     * Declared LOCAL with a null tag; the name must match the fragment's field, and the cast in
     * bind expects the PlayerAppPresenter that providePresenter returns.
     */
    inner class appPresenterBinder : PresenterField<PlayerAppFragment>("appPresenter", PresenterType.LOCAL, null, PlayerAppPresenter::class.java) {
        override fun bind(target: PlayerAppFragment, presenter: MvpPresenter<*>): Unit {
            target.appPresenter = presenter as PlayerAppPresenter
        }

        override fun providePresenter(delegated: PlayerAppFragment): MvpPresenter<*> {
            return delegated.provideAppPresenter()
        }

    }

}
