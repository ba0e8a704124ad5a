package ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases

import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository

/** Gives the playback manager the repository's loaded background playback info. */
class GetBackgroundPlaybackInfoUseCase(
    val repository: BackgroundPlaybackRepository,
)
