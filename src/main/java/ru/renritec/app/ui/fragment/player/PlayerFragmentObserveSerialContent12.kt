/*
 * Wraps one SerialContentViewModel as a no-argument callback that makes that view model load the
 * previous episodes each time it runs.
 */
package ru.renritec.app.ui.fragment.player

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel

internal class PlayerFragmentObserveSerialContent12(
	f: SerialContentViewModel,
) : FunctionReferenceImpl(
	0,
	f,
	SerialContentViewModel::class.java,
	"loadPrevEpisodes",
	"loadPrevEpisodes()V",
	0
), () -> Any? {

	override fun invoke(): Unit = (this.receiver as SerialContentViewModel).loadPrevEpisodes()
}
