/*
 * Binds one PlayerFragment as a suspend Boolean consumer that forwards each value to the
 * fragment's updateWatchLaterMenuItem.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

// Suspend adapter for PlayerFragment.updateWatchLaterMenuItem
internal class PlayerFragmentObserveMoreMenuState3(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"updateWatchLaterMenuItem",
	"updateWatchLaterMenuItem(Z)V",
	4
), suspend (Boolean) -> Unit {

	/**
	 * Forwards the bound fragment, the value and the continuation to the class-level bridge. If
	 * the bridge suspends, this call suspends with it.
	 */
	override suspend fun invoke(
		value: Boolean,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`observeMoreMenuState$updateWatchLaterMenuItem`(
			this.receiver as PlayerFragment,
			value,
			continuation
		)
	}
}
