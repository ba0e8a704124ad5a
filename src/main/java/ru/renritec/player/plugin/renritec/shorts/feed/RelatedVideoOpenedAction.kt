package ru.renritec.player.plugin.renritec.shorts.feed

/**
 * Сообщает об открытии похожих видео: отправляет true в [ShortsFeedViewModel.relatedVideoVisibility].
 */
internal class RelatedVideoOpenedAction(private val viewModel: ShortsFeedViewModel) {
    suspend operator fun invoke() {
        // Unlike the closed action, this sends true, marking related videos as shown.
        viewModel.relatedVideoVisibility.emit(true)
    }
}
