/*
 * Decides whether composite metrics are on by trying, in order, a random percentage rollout,
 * forced user ids and forced install UUIDs, returning true at the first match and false otherwise;
 * a null config fails every check.
 */
package ru.renritec.common.compositemetrics.internal

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import ru.renritec.common.compositemetrics.internal.data.CompositeMetricsConfigDataSource
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

internal class IsCompositeMetricsEnabledUseCase(
    val compositeMetricsConfigDataSource: CompositeMetricsConfigDataSource,
    val iInstallUUIDProvider: IInstallUUIDProvider,
    val authorizationManager: AuthorizationManager
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val config = compositeMetricsConfigDataSource.getConfig()

        if (config?.isEnabled == true) {
            // Enabled for a random share of users given in percent
            val percent = config.rolloutPercentage
            // A percentage outside 0 to 100 skips the rollout instead of being clamped.
            if (percent >= 0.0 && percent <= 100.0) {
                // The draw lies in [0, 100), so 100 always passes and 0 never does; at 25.0 about
                // a quarter of calls pass, and each call draws anew.
                val random = Random.nextDouble(0.0, 100.0)
                if (random < percent) {
                    return true
                }
            }
        }

        if (isForceEnabledByUserId(config?.forceEnableUserIds)) {
            return true
        }

        // Blank entries are removed, so an empty install UUID cannot match.
        val installUuids = config?.forceEnableDeviceIds?.filter { it.isNotEmpty() }
        if (installUuids?.isNotEmpty() == true && installUuids.contains(iInstallUUIDProvider.provideInstallUUID())) {
            return true
        }

        return false
    }

    suspend fun isForceEnabledByUserId(userIds: List<String>?): Boolean {
        val userIdsFilter = userIds?.filter { it.isNotEmpty() }
        if (userIdsFilter.isNullOrEmpty()) {
            return false
        }

        // Reads the first user the flow emits; no user or an empty id yields false.
        val userId = authorizationManager.authorizedUser.first()?.userId?.toString()
        return !userId.isNullOrEmpty() && userIdsFilter.contains(userId)
    }

}
