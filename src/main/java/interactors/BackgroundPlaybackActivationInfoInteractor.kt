package interactors

import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.CanShowActivationInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.IsFeatureEnabledUseCase

/**
 * The background playback activation dialog's rules for the playback manager: [showPolicy]
 * decides whether it is shown to a user, [displayRule] is its second argument (the user already
 * has background playback, so the dialog has nothing to offer).
 */
class BackgroundPlaybackActivationInfoInteractor(
    val repository: BackgroundPlaybackRepository,
    val showPolicy: CanShowActivationInfoUseCase,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
) {
    val displayRule: Boolean
        get() = repository.backgroundPlaybackInfo.value?.hasSubscription == true

    fun isFeatureEnabled(): Boolean = isFeatureEnabledUseCase()
}
