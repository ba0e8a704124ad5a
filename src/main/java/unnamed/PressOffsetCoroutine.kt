package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

// Emits a press at `pressOffset`, first waiting out the tap delay when the owner asks for it.
private class PressOffsetCoroutine(
    private val owner: PressableNode,
    private val pressOffset: Offset,
    private val interactionSource: MutableInteractionSource
) : SuspendFunction0<Unit> {

    override suspend fun invoke() {
        if (owner.needsDelay()) {
            DelayHelper.awaitMillis(PressTimings.pressDelayMillis)
        }
        val interaction = PressInteraction.Press(pressOffset)
        interactionSource.emit(interaction)
        // Set only after the emit returns, so cancelling during the delay or the emit leaves
        // pendingPress untouched.
        owner.pendingPress = interaction
    }
}
