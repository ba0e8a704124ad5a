package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState

/**
 * Every operation returns the full settings state wrapped in Result.
 */
interface ProfileSettingsManager {
    suspend fun fetchProfile(): Result<ProfileSettingsState>

    suspend fun fetchAllProfiles(): Result<ProfileSettingsState>

    suspend fun updateEmail(newEmail: String): Result<ProfileSettingsState>
}
