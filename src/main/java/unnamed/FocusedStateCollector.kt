/*
 * Tracks focus from an interaction stream by keeping each Focus interaction until its matching
 * Unfocus arrives, and reports focused while any remain outstanding.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource as EventSourceProvider
import androidx.compose.runtime.MutableState
/**
 * Собирает взаимодействия источника и обновляет состояние фокуса.
 */
internal class FocusedStateCollector(
    private val sourceProvider: EventSourceProvider,
    private val isFocused: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        // Holds outstanding Focus interactions, since several can overlap.
        val source = mutableListOf<Any>()
        sourceProvider.interactions
            .collect { interaction -> // collectIsFocusedAsState
                when (interaction) {
                    is FocusInteraction.Focus -> source.add(interaction)
                    is FocusInteraction.Unfocus -> source.remove(interaction.focus)
                }
                // Written after every interaction, so the state turns false only once each Focus
                // has been removed; invoke returns only when the flow completes or the coroutine
                // is cancelled.
                isFocused.value = source.isNotEmpty()
            }
    }

}
