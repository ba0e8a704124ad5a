/*
 * Binds one PlayerFragment as a suspend function of Boolean, so each flag it receives reaches that
 * fragment's updateSubscriptionMenuItem.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

// Suspend adapter for PlayerFragment.updateSubscriptionMenuItem
internal class PlayerFragmentObserveMoreMenuState2(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"updateSubscriptionMenuItem",
	"updateSubscriptionMenuItem(Z)V",
	4
), suspend (Boolean) -> Unit {

	/**
	 * The receiver cast relies on it being the fragment given to the constructor. The flag and
	 * continuation go to the bridge unchanged, and its result is returned as is.
	 */
	override suspend fun invoke(
		value: Boolean,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`observeMoreMenuState$updateSubscriptionMenuItem`(
			this.receiver as PlayerFragment,
			value,
			continuation
		)
	}
}
