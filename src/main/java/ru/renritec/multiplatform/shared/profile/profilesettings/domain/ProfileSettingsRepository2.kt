package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import kotlinx.coroutines.flow.StateFlow
import profilemodels.UserProfile
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel

/** The profile settings screen's profile (written from the profile settings view model's calls). */
interface ProfileSettingsRepository2 {
    fun profileFlow(): StateFlow<UserProfile>

    suspend fun loadProfile(): Result<UserProfile>

    suspend fun changeGender(gender: GenderModel?): Result<UserProfile>

    suspend fun changeBirthday(birthdayDate: String?): Result<UserProfile>
}
