package unnamed

import androidx.compose.ui.focus.FocusState
/**
 * Собирает взаимодействия источника и обновляет состояние фокуса.
 */
internal class FocusedStateCollector(
    private val sourceProvider: EventSourceProvider,
    private val isFocused: FocusState,
) {

    suspend operator fun invoke() {
        // A new list is made on every call, so no interactions from earlier collections remain in
        // it.
        val source = mutableListOf<Any>()
        sourceProvider.buildEventSource()
            .collect(InteractionListCollector(source, isFocused, 1.toByte()))
    }

}
