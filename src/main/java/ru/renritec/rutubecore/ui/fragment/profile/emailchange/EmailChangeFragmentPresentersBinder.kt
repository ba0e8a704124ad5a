/*
 * Tells the Moxy library that `EmailChangeFragment` has one presenter field, named `presenter`, of
 * local type with a null tag. For that field it creates a new `EmailChangePresenter` and assigns
 * it to the fragment's field, which must stay non-private for `bind` to reach it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.emailchange

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/** @see EmailChangeFragment */
class `EmailChangeFragment$$PresentersBinder` : PresenterBinder<EmailChangeFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<EmailChangeFragment>> {
		val presenters = ArrayList<PresenterField<EmailChangeFragment>>(1)

		presenters.add(presenterBinder())

		return presenters
	}

	inner class presenterBinder
		: PresenterField<EmailChangeFragment>("presenter", PresenterType.LOCAL, null, EmailChangePresenter::class.java) {

		override fun bind(target: EmailChangeFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as EmailChangePresenter
		}

		override fun providePresenter(delegateProvider: EmailChangeFragment): MvpPresenter<*> {
			return EmailChangePresenter()
		}
	}
}
