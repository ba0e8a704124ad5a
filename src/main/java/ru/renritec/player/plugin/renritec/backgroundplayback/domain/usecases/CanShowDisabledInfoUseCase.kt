/*
 * Decides whether the disabled-info message may be shown: the feature must be enabled, the stored
 * show count must be below the configured maximum, and the configured interval must have passed
 * since the last stored show.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases

import ru.renritec.mutliplatform.core.localstorage.preferences.readOrNull
import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository

internal class CanShowDisabledInfoUseCase(
    private val repository: BackgroundPlaybackRepository,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // Checks short-circuit, so storage is read only when earlier checks pass.
        return if (isFeatureEnabledUseCase()) {
            val isNotExpiredShowingLimit = isNotExpiredShowingLimit()
            if (isNotExpiredShowingLimit) {
                hasPassedIntervalBetweenInfoDisplays()
            } else {
                false
            }
        } else {
            false
        }
    }

    private suspend fun hasPassedIntervalBetweenInfoDisplays(): Boolean =
        repository.dataStore().readOrNull(BackgroundPlaybackRepository.LAST_DISABLED_INFO_SHOW_TIME_KEY)
            ?.let { lastTimeShowInfoMillis ->
                val currentTimeMillis = System.currentTimeMillis()
                val expired = lastTimeShowInfoMillis + repository.config.disabledInfoIntervalMillis
                // The comparison is strict: a last show at 1000 ms plus a 500 ms interval allows a
                // show only after 1500; no stored time means never shown, so the result is true.
                currentTimeMillis > expired
            } ?: true

    private suspend fun isNotExpiredShowingLimit(): Boolean {
        val currentShowCount = repository.getDisabledInfoShowCount()
        return currentShowCount < repository.config.maxDisabledInfoShowCount
    }
}
