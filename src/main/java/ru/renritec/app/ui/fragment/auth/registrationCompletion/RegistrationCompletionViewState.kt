/*
 * Sits between presenter and views: each call becomes a command that is recorded with beforeApply,
 * sent to every attached view, then confirmed with afterApply. With no view attached the method
 * returns after recording, so the command stays in the queue for a view that attaches later. All
 * three commands use AddToEndStrategy.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `RegistrationCompletionView$$State` : MvpViewState<RegistrationCompletionView>(), RegistrationCompletionView {
	
	override fun showProgress() {
	    
		val command = ShowProgressCommand()
		mViewCommands.beforeApply(command)
		
	    if (hasNotView()) {
            return
        }
		
		for (view in mViews) {
		    view.showProgress()
		}
		mViewCommands.afterApply(command)
	}
	
	override fun showError(s: String?) {
	    
		val command = ShowErrorCommand(s)
		mViewCommands.beforeApply(command)
		
	    if (hasNotView()) {
            return
        }
		
		for (view in mViews) {
		    view.showError(s)
		}
		mViewCommands.afterApply(command)
	}
	
	override fun exit() {
	    
		val command = ExitCommand()
		mViewCommands.beforeApply(command)
		
	    if (hasNotView()) {
            return
        }
		
		for (view in mViews) {
		    view.exit()
		}
		mViewCommands.afterApply(command)
	}
	
	/**
	 * AddToEndStrategy appends each command, so a view that attaches later gets every recorded
	 * progress, error and exit in call order, e.g. showProgress followed by showError.
	 */
	inner class ShowProgressCommand() : ViewCommand<RegistrationCompletionView>("showProgress", AddToEndStrategy::class.java) {
	    
		override fun apply(view: RegistrationCompletionView) {
		    view.showProgress()
		}
		
	}
	
	/**
	 * Keeps the text so a replay passes the same possibly-null message, and the view still falls
	 * back to its generic error for null.
	 */
	inner class ShowErrorCommand(val text: String?) : ViewCommand<RegistrationCompletionView>("showError", AddToEndStrategy::class.java) {
	    
		override fun apply(view: RegistrationCompletionView) {
		    view.showError(text)
		}
		
	}
	
	inner class ExitCommand() : ViewCommand<RegistrationCompletionView>("exit", AddToEndStrategy::class.java) {
	    
		override fun apply(view: RegistrationCompletionView) {
		    view.exit()
		}
		
	}
	
}
