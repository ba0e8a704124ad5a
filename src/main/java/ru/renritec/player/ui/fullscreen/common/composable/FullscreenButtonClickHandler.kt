package ru.renritec.player.ui.fullscreen.common.composable

import fullscreen.FullscreenController

/**
 * Acts as a plain () -> Unit click callback around the fullscreen controller.
 */
internal class FullscreenButtonClickHandler(
    private val receiver: FullscreenController
): (() -> Unit) {
    override fun invoke() {
        // The state holder may be null, in which case nothing is read.
        val liveData = receiver.fullscreenState()
        liveData?.value
    }
}
