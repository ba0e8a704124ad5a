package ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases

import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository

/** Whether the background playback feature is switched on in the config. */
class IsFeatureEnabledUseCase(
    private val repository: BackgroundPlaybackRepository,
) : () -> Boolean {
    override fun invoke(): Boolean = repository.config.isEnabled
}
