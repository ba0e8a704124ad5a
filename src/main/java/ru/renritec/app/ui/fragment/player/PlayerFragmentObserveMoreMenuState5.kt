/*
 * Binds one PlayerFragment as a suspend Boolean consumer, so each value it gets is passed to the
 * fragment's setAllowScreenSleep.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

// Suspend adapter for PlayerFragment.setAllowScreenSleep
internal class PlayerFragmentObserveMoreMenuState5(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"setAllowScreenSleep",
	"setAllowScreenSleep(Z)V",
	4
), suspend (Boolean) -> Unit {

	/**
	 * The bridge receives the fragment held as receiver plus this call's continuation, and its
	 * result is returned directly.
	 */
	override suspend fun invoke(
		value: Boolean,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`observeMoreMenuState$setAllowScreenSleep`(
			this.receiver as PlayerFragment,
			value,
			continuation
		)
	}
}
