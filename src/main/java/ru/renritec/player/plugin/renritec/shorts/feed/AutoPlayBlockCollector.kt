package ru.renritec.player.plugin.renritec.shorts.feed

/**
 * Принимает значения флага автовоспроизведения: при true запускает воспроизведение,
 * иначе ставит его на паузу.
 */
internal class AutoPlayBlockCollector(private val viewModel: ShortsFeedViewModel) {
    suspend operator fun invoke(playWhenReady: Boolean) {
        when {
            // Only the flag decides: true always calls play(), false always calls pause().
            playWhenReady -> viewModel.playerDelegate.play()
            else -> viewModel.playerDelegate.pause()
        }
    }
}
