/*
 * Declares the suspending operations behind the profile and channel settings screens, and each
 * returns a Result so callers handle failure as a value. Profile operations yield a full
 * ProfileSettingsState, which observers can also read through stateFlow. Channel operations return
 * their own narrower models instead. Callers collect the flow for the current state and invoke the
 * operations from a coroutine.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelImageModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ShortChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.UpdatedChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState

interface ProfileSettingsManager {
    /** The last loaded state; each successful operation publishes its result here. */
    fun stateFlow(): StateFlow<ProfileSettingsState>

    suspend fun fetchProfile(): Result<ProfileSettingsState>

    suspend fun fetchAllProfiles(): Result<ProfileSettingsState>

    suspend fun updateEmail(newEmail: String): Result<ProfileSettingsState>

    /**
     * Unlike updateEmail, this takes the user id explicitly along with the new URL.
     */
    suspend fun updateDonationUrl(userId: Long, donationUrl: String): Result<ProfileSettingsState>

    // The channel settings screen's members (written from ChannelSettingsViewModel and DeleteChannelAction).
    suspend fun fetchChannelData(): Result<ChannelDataModel>

    /**
     * Yields a ShortChannelDataModel rather than the full ChannelDataModel that fetchChannelData
     * returns.
     */
    suspend fun updateChannelData(channelName: String, channelDescription: String): Result<ShortChannelDataModel>

    /**
     * Appearance and image are submitted together and answered with one combined
     * UpdatedChannelAppearanceModel.
     */
    suspend fun updateChannelAppearance(
        channelAppearanceModel: ChannelAppearanceModel,
        channelImageModel: ChannelImageModel,
    ): Result<UpdatedChannelAppearanceModel>

    /**
     * Carries no payload, so only success or failure is reported.
     */
    suspend fun deleteChannel(): Result<Unit>
}
