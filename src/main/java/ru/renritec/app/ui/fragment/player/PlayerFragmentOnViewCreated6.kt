/*
 * Binds one PlayerFragment as a suspend function of a resource list, so each list a flow emits
 * reaches that fragment's render.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

import ru.renritec.common.showcase.data.model.resource.RtResourceResult

// Suspend adapter for PlayerFragment.render
internal class PlayerFragmentOnViewCreated6(
	f: PlayerFragment,
) : AdaptedFunctionReference(
	2,
	f,
	PlayerFragment::class.java,
	"render",
	"render(Ljava/util/List;)V",
	4
), suspend (List<RtResourceResult>) -> Unit {

	/**
	 * The list, the fragment and the caller's continuation go to the class-level bridge, and its
	 * result is returned directly, whether it suspended or not.
	 */
	override suspend fun invoke(
		list: List<RtResourceResult>,
	): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
		PlayerFragment.`onViewCreated$render`(this.receiver as PlayerFragment, list, continuation)
	}
}
