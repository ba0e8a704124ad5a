/*
 * A Moxy presenter binder for `PlayerAppFragment` that declares one local presenter field with no
 * tag. When Moxy needs that presenter it calls the fragment's `provideAppPresenter`, then casts
 * the result and assigns it to the fragment's `appPresenter` field.
 */
package ru.renritec.rutubecore.ui.fragment.player

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class PlayerAppFragmentPresentersBinder : PresenterBinder<PlayerAppFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PlayerAppFragment>> {
        val list: MutableList<PresenterField<PlayerAppFragment>> = ArrayList(1)
        list.add(appPresenterBinder())
        return list
    }

    inner class appPresenterBinder() :
        PresenterField<PlayerAppFragment>("appPresenter", PresenterType.LOCAL, null, PlayerAppPresenter::class.java) {

        override fun bind(fragment: PlayerAppFragment, presenter: MvpPresenter<*>) {
            fragment.appPresenter = presenter as PlayerAppPresenter
        }

        override fun providePresenter(fragment: PlayerAppFragment): MvpPresenter<*> {
            return fragment.provideAppPresenter()
        }
    }
}
