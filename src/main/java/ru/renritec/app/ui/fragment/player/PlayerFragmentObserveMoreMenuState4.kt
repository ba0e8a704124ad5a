/*
 * Binds one PlayerFragment as a suspend Boolean consumer, and every call reaches that fragment's
 * toggleAdvertDisableButton.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

// Suspend adapter for PlayerFragment.toggleAdvertDisableButton
internal class PlayerFragmentObserveMoreMenuState4(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"toggleAdvertDisableButton",
	"toggleAdvertDisableButton(Z)V",
	4
), suspend (Boolean) -> Unit {

	/**
	 * Runs the bridge in the caller's coroutine with the bound fragment and this call's
	 * continuation, and returns the bridge's result directly without launching anything new.
	 */
	override suspend fun invoke(
		value: Boolean,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`observeMoreMenuState$toggleAdvertDisableButton`(
			this.receiver as PlayerFragment,
			value,
			continuation
		)
	}
}
