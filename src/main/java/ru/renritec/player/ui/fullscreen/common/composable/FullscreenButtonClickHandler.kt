package ru.renritec.player.ui.fullscreen.common.composable

import ru.renritec.player.ui.fullscreen.common.viewmodel.FullscreenViewModel

/**
 * Acts as a plain () -> Unit click callback around the fullscreen view model.
 */
internal class FullscreenButtonClickHandler(
    private val receiver: FullscreenViewModel
): (() -> Unit) {
    override fun invoke() {
        // onClicked reads the button state; the state holder may be null, in which case nothing is read.
        receiver.onClicked()
    }
}
