/*
 * Supplies the two raw responses, profile data and channel verification status, that
 * ChannelSettingsInteractorImpl requests concurrently and wraps in runCatching.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings

import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings.ChannelVerificationResponse
import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.profile.ProfileDataResponseModel

interface ChannelSettingsRepository {
    suspend fun getProfileData(): ProfileDataResponseModel

    suspend fun getChannelVerificationStatus(): ChannelVerificationResponse
}
