/*
 * Builds a ChannelDataModel by requesting profile data and channel verification status
 * concurrently, then mapping both through toChannelModel. The profile response is required, while
 * a missing status is passed on as null.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.renritec.multiplatform.shared.profile.profilesettings.data.toChannelModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelDataModel

@Suppress("TooGenericExceptionCaught")
class ChannelSettingsInteractorImpl(
    private val channelSettingsRepository: ChannelSettingsRepository,
) {
    suspend fun getChannelData(): Result<ChannelDataModel> = runCatching {
        // Both async requests start before either is awaited, so they run concurrently as children
        // of this scope.
        coroutineScope {
            val profileResponseDeferred = async { channelSettingsRepository.getProfileData() }
            val statusResponseDeferred = async { channelSettingsRepository.getChannelVerificationStatus() }
            // Any exception from the profile request propagates out of the scope, and runCatching
            // turns it into a failed Result.
            val profileResponse = profileResponseDeferred.await()
            // A failed verification status request does not fail the whole load
            val statusResponse = runCatching { statusResponseDeferred.await() }.getOrNull()
            // The status argument is null whenever awaiting it threw.
            profileResponse.toChannelModel(statusResponse)
        }
    }
}
