package ru.renritec.player.plugin.renritec.shorts.feed

/**
 * Сообщает о закрытии похожих видео: отправляет false в [ShortsFeedViewModel.relatedVideoVisibility].
 */
internal class RelatedVideoClosedAction(private val viewModel: ShortsFeedViewModel) {
    suspend operator fun invoke() {
        // The emit runs in the caller's coroutine, so the caller waits for it to finish.
        viewModel.relatedVideoVisibility.emit(false)
    }
}
