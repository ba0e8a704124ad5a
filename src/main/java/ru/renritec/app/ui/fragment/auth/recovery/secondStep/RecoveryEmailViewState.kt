/*
 * Records the closeScreen command in the MVP library's command queue and relays it to every
 * attached view.
 */
package ru.renritec.app.ui.fragment.auth.recovery.secondStep

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `RecoveryEmailView$$State` : MvpViewState<RecoveryEmailView>(), RecoveryEmailView {
	inner class CloseScreenCommand : ViewCommand<RecoveryEmailView>("closeScreen", AddToEndStrategy::class.java) {
		override fun apply(mvpView: RecoveryEmailView) {
			mvpView.closeScreen()
		}
	}

	override fun closeScreen() {
		val closeScreenCommand = CloseScreenCommand()
		// The command is queued before the view check, so it is still held when the method returns
		// early with no view attached.
		mViewCommands.beforeApply(closeScreenCommand)

		if (hasNotView()) return

		for (view in mViews) {
			view.closeScreen()
		}

		mViewCommands.afterApply(closeScreenCommand)
	}
}
