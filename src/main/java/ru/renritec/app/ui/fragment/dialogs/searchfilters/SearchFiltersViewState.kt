/*
 * Implements SearchFiltersView as a Moxy view state. Each setter wraps its argument in a command,
 * records it in the command list, forwards the call to every attached view, and then reports the
 * command as applied. All commands use AddToEndStrategy, so each one is appended to the queue and
 * replayed in order to a view that attaches later. For example, HD starting false and toggled
 * twice stores setOnlyHd(false), setOnlyHd(true) and setOnlyHd(false), and the last one wins on
 * replay.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `SearchFiltersView$$State`: MvpViewState<SearchFiltersView>(), SearchFiltersView {
	override fun setAddedText(stringRes: Int) {
		val command = SetAddedTextCommand(stringRes)
		// The command is recorded before the view check, so it is kept even when no view is
		// attached. The early return skips only the direct calls and afterApply.
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.setAddedText(stringRes)
		}
		mViewCommands.afterApply(command)
	}
	
	/**
	 * The command keeps the argument so that apply can replay it on a view attached later.
	 */
	inner class SetAddedTextCommand(val stringRes: Int): ViewCommand<SearchFiltersView>("setAddedText", AddToEndStrategy::class.java) {
		override fun apply(view: SearchFiltersView) {
			view.setAddedText(stringRes)
		}
	}
	
	override fun setDurationText(stringRes: Int) {
		val command = SetDurationTextCommand(stringRes)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.setDurationText(stringRes)
		}
		mViewCommands.afterApply(command)
	}
	
	inner class SetDurationTextCommand(val stringRes: Int): ViewCommand<SearchFiltersView>("setDurationText", AddToEndStrategy::class.java) {
		override fun apply(view: SearchFiltersView) {
			view.setDurationText(stringRes)
		}
	}
	
	override fun setOnlyHd(onlyHd: Boolean) {
		val command = SetOnlyHdCommand(onlyHd)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.setOnlyHd(onlyHd)
		}
		mViewCommands.afterApply(command)
	}
	
	inner class SetOnlyHdCommand(val onlyHd: Boolean): ViewCommand<SearchFiltersView>("setOnlyHd", AddToEndStrategy::class.java) {
		override fun apply(view: SearchFiltersView) {
			view.setOnlyHd(onlyHd)
		}
	}
	
	override fun setOnlyLive(onlyLive: Boolean) {
		val command = SetOnlyLiveCommand(onlyLive)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.setOnlyLive(onlyLive)
		}
		mViewCommands.afterApply(command)
	}
	
	inner class SetOnlyLiveCommand(val onlyLive: Boolean): ViewCommand<SearchFiltersView>("setOnlyLive", AddToEndStrategy::class.java) {
		override fun apply(view: SearchFiltersView) {
			view.setOnlyLive(onlyLive)
		}
	}
}
