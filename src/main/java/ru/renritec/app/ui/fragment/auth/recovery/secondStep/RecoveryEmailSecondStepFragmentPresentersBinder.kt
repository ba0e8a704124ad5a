/*
 * Connects the fragment's presenter field to the MVP library. It declares one local presenter
 * field with no tag, builds the presenter through the fragment's providePresenter, and writes the
 * instance into the fragment's field.
 */
package ru.renritec.app.ui.fragment.auth.recovery.secondStep

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RecoveryEmailSecondStepFragment$$PresentersBinder` : PresenterBinder<RecoveryEmailSecondStepFragment>() {
	override fun getPresenterFields() = mutableListOf<PresenterField<RecoveryEmailSecondStepFragment>>(presenterBinder())

	inner class presenterBinder : PresenterField<RecoveryEmailSecondStepFragment>(
		"presenter", PresenterType.LOCAL, null, RecoveryEmailSecondStepPresenter::class.java
	) {

		override fun bind(target: RecoveryEmailSecondStepFragment, presenter: MvpPresenter<*>) {
			// The cast relies on receiving the presenter type this field declared.
			target.presenter = presenter as RecoveryEmailSecondStepPresenter
		}

		override fun providePresenter(delegated: RecoveryEmailSecondStepFragment) =
			delegated.providePresenter()
	}
}
