/*
 * Handles shorts feed events: opening a video publishes its URL on the view model's openUrlEvents
 * flow.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import androidx.lifecycle.viewModelScope
import events.ShortsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Обрабатывает события фида Шортсов ([ShortsEvent]).
 */
internal class ShortsEventCollector(private val viewModel: ShortsFeedViewModel) {
    suspend operator fun invoke(event: ShortsEvent) {
        @Suppress("UNUSED_VARIABLE") // чтобы компилятор проверял when на полноту
        val unused = when (event) {
            is ShortsEvent.OpenRenritecVideo -> {
                // The emit runs in its own coroutine on viewModelScope, so invoke returns without
                // waiting for the emit to finish.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.openUrlEvents.emit(event.url)
                }
            }
        }
    }
}
