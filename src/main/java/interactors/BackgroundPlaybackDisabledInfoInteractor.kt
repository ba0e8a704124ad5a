package interactors

import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.CanShowDisabledInfoUseCase

/**
 * The "background playback not available" notice of the playback manager: whether it is due
 * (the show rules of [CanShowDisabledInfoUseCase]) and recording that it was posted.
 */
class BackgroundPlaybackDisabledInfoInteractor internal constructor(
    internal val repository: BackgroundPlaybackRepository,
    internal val canShowDisabledInfoUseCase: CanShowDisabledInfoUseCase,
)

suspend fun BackgroundPlaybackDisabledInfoInteractor.isNotificationRequired(): Boolean =
    canShowDisabledInfoUseCase()

suspend fun BackgroundPlaybackDisabledInfoInteractor.markShown() {
    repository.saveDisabledInfoShown()
}
