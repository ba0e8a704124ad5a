package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState

/**
 * Every operation returns the full settings state wrapped in Result.
 */
interface ProfileSettingsManager {
    /** The last loaded state; each successful operation publishes its result here. */
    fun stateFlow(): StateFlow<ProfileSettingsState>

    suspend fun fetchProfile(): Result<ProfileSettingsState>

    suspend fun fetchAllProfiles(): Result<ProfileSettingsState>

    suspend fun updateEmail(newEmail: String): Result<ProfileSettingsState>

    suspend fun updateDonationUrl(userId: Long, donationUrl: String): Result<ProfileSettingsState>
}
