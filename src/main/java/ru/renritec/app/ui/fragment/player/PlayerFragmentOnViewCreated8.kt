/*
 * Binds one PlayerFragment as a suspend consumer of PlayerButtons values, routing each to that
 * fragment's handleMoveFocusEvent.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

// Suspend adapter for PlayerFragment.handleMoveFocusEvent
internal class PlayerFragmentOnViewCreated8(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"handleMoveFocusEvent",
	"handleMoveFocusEvent(Lru/renritec/app/ui/fragment/player/PlayerButtons;)V",
	4
), suspend (PlayerButtons) -> Unit {

	/**
	 * Passes the value unchanged, with the bound fragment and this call's continuation, to the
	 * bridge and returns its result directly.
	 */
	override suspend fun invoke(
		buttons: PlayerButtons,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`onViewCreated$handleMoveFocusEvent`(this.receiver as PlayerFragment, buttons, continuation)
	}
}
