package ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases

import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository

/** Gives the playback manager the repository's feature switch updates. */
class IsFeatureEnabledUpdatedUseCase(
    val repository: BackgroundPlaybackRepository,
)
