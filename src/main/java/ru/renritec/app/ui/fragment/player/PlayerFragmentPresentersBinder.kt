/*
 * Tells the MVP library how to create and inject PlayerFragment's one presenter: the field list
 * names playerPresenter as a local PlayerPresenter.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PlayerFragment$$PresentersBinder` : PresenterBinder<PlayerFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<PlayerFragment>> {
		return mutableListOf(
			playerPresenterBinder()
		)
	}

	inner class playerPresenterBinder :
		PresenterField<PlayerFragment>("playerPresenter", PresenterType.LOCAL, null, PlayerPresenter::class.java) {

		override fun bind(target: PlayerFragment, presenter: MvpPresenter<*>) {
			// The cast assumes the library passes the presenter this field created, which is a
			// PlayerPresenter.
			target.playerPresenter = presenter as PlayerPresenter
		}

		override fun providePresenter(target: PlayerFragment): MvpPresenter<*> {
			// Creation is left to the fragment's own providePresenter, so the fragment decides how
			// the presenter is built.
			return target.providePresenter()
		}
	}
}
