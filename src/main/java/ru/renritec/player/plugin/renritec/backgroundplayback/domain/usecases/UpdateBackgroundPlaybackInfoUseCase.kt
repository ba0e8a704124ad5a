/*
 * Asks the repository to refresh background playback info when the feature is enabled, unless the
 * current info already has a subscription and the caller reports none.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases

import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository

internal class UpdateBackgroundPlaybackInfoUseCase(
    private val repository: BackgroundPlaybackRepository,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(hasSubscription: Boolean) {
        val current = repository.backgroundPlaybackInfo.asStateFlow().value

        // Null current info counts as no subscription, so the refresh can go ahead.
        val hasInProgressRequest = current != null && current.hasSubscription

        if (isFeatureEnabledUseCase() && (!hasInProgressRequest || hasSubscription)) {
            repository.updateBackgroundPlaybackInfo()
        }
    }
}
