/*
 * Binds one PlayerFragment as a suspend function of MoreMenuState, so each state handed to it
 * reaches that fragment's showMoreMenu.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

// Suspend adapter for PlayerFragment.showMoreMenu
internal class PlayerFragmentObserveMoreMenuState1(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"showMoreMenu",
	"showMoreMenu(Lru/renritec/app/ui/fragment/player/MoreMenuState;)V",
	4
), suspend (MoreMenuState) -> Unit {

	/**
	 * Hands the bound fragment, the state and the caller's continuation to the class-level bridge,
	 * and returns the bridge's result directly as this call's result.
	 */
	override suspend fun invoke(
		state: MoreMenuState,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`observeMoreMenuState$showMoreMenu`(this.receiver as PlayerFragment, state, continuation)
	}
}
