/*
 * Binds one PlayerFragment as a suspend consumer of PlaylistFeedSideEffect, so each side effect
 * handed to it reaches the fragment's handleSideEffect.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistFeedSideEffect

// Suspend adapter for PlayerFragment.handleSideEffect
internal class PlayerFragmentOnViewCreated7(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"handleSideEffect",
	"handleSideEffect(Lru/renritec/rutubecore/ui/fragment/video/playlist/PlaylistFeedSideEffect;)V",
	4
), suspend (PlaylistFeedSideEffect) -> Unit {

	/**
	 * Calls the bridge with this call's continuation. If the bridge returns the suspension marker,
	 * this call suspends until that continuation is resumed.
	 */
	override suspend fun invoke(
		effect: PlaylistFeedSideEffect,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`onViewCreated$handleSideEffect`(this.receiver as PlayerFragment, effect, continuation)
	}
}
