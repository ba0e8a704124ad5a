/*
 * Tells the MVP library how to create and attach the fragment's one presenter field.
 * getPresenterFields returns a single entry naming the field presenter, type LOCAL, with no tag;
 * providePresenter builds a new RegistrationCompletionPresenter, and bind casts it and stores it
 * in target.presenter.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `RegistrationCompletionFragment$$PresentersBinder`  : PresenterBinder<RegistrationCompletionFragment>() {
	
	override fun getPresenterFields(): MutableList<PresenterField<RegistrationCompletionFragment>> {
		val presenters = ArrayList<PresenterField<RegistrationCompletionFragment>>(1)
		presenters.add(presenterBinder())
		return presenters
	}
	
	inner class presenterBinder : PresenterField<RegistrationCompletionFragment> ("presenter", PresenterType.LOCAL, null, RegistrationCompletionPresenter::class.java) {
		override fun bind(target: RegistrationCompletionFragment, presenter: MvpPresenter<*>?) { target.presenter = presenter as RegistrationCompletionPresenter }
		override fun providePresenter(delegateTarget: RegistrationCompletionFragment) : MvpPresenter<*> { return RegistrationCompletionPresenter() }
	}
}
