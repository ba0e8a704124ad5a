/*
 * Decides whether the background-playback activation info may be shown. Checks run in turn and the
 * first failing one returns false: premium users, a disabled feature and a reached show limit.
 * Otherwise the answer rests on the time since the last showing. Limits and the interval come from
 * the repository's config, and the last-showing time comes from its data store.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases

import java.util.concurrent.TimeUnit

import ru.renritec.mutliplatform.core.localstorage.preferences.readOrNull
import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository

class CanShowActivationInfoUseCase(
    @JvmField val repository: BackgroundPlaybackRepository,
    @JvmField val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
) : suspend (Long?, Boolean) -> Boolean {

    override suspend fun invoke(
        userId: Long?,
        isPremium: Boolean
    ): Boolean {
        if (isPremium) return false
        if (isFeatureEnabledUseCase().not()) return false
        if (isNotExpiredShowingLimit(userId).not()) return false
        return hasPassedMinIntervalSpentInBackground()
    }

    suspend fun hasPassedMinIntervalSpentInBackground(): Boolean {
        val minIntervalMinutes = repository.config.minIntervalMinutes
        // A non-positive interval makes the time check, and so the whole answer, false.
        if (minIntervalMinutes <= 0) return false

        val minIntervalSpentInBackgroundInMs = TimeUnit.MINUTES.toMillis(minIntervalMinutes.toLong())
        val timeSpentInBackgroundFromLastShowingInMs = repository.dataStore()
            .readOrNull(BackgroundPlaybackRepository.SHOWED_AT)
        return if (timeSpentInBackgroundFromLastShowingInMs != null) {
            val timeSinceLastShowingInMs =
                System.currentTimeMillis() - timeSpentInBackgroundFromLastShowingInMs
            // With 30 minutes the limit is 1,800,000 ms, so a showing 10 minutes ago (600,000 ms)
            // gives true and one 40 minutes ago gives false.
            timeSinceLastShowingInMs <= minIntervalSpentInBackgroundInMs
        } else {
            // If no showing time is stored, the check passes.
            true
        }
    }

    suspend fun isNotExpiredShowingLimit(userId: Long?): Boolean {
        val totalShowCount = repository.totalShowCount(userId)
        // The total limit is checked first, then weekly, then daily, and a count equal to its
        // limit already blocks.
        if (totalShowCount >= repository.config.maxShowCount) return false
        val weeklyShowCount = repository.weeklyShowCount(userId)
        if (weeklyShowCount >= repository.config.maxShowCountPerWeek) return false
        val dailyShowCount = repository.dailyShowCount(userId)
        if (dailyShowCount >= repository.config.maxShowCountPerDay) return false
        return true
    }

}
