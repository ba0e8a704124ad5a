package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import profilemodels.UserProfile
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel

/**
 * The profile settings' profile over the shared [ProfileSettingsManager], which loads it from the host: the channel's id
 * is the account the profile belongs to, the login its phone. The build has no request for changing the gender or the
 * birthday, so those fail and leave the profile as it is.
 */
class ProfileSettingsRepository2Impl(private val manager: ProfileSettingsManager) : ProfileSettingsRepository2 {

    private val profile = MutableStateFlow(manager.stateFlow().value.toUserProfile())

    override fun profileFlow(): StateFlow<UserProfile> = profile.asStateFlow()

    override suspend fun loadProfile(): Result<UserProfile> =
        manager.fetchProfile().map { it.toUserProfile().also { loaded -> profile.value = loaded } }

    override suspend fun changeGender(gender: GenderModel?): Result<UserProfile> =
        Result.failure(UnsupportedOperationException("The build has no profile change request"))

    override suspend fun changeBirthday(birthdayDate: String?): Result<UserProfile> =
        Result.failure(UnsupportedOperationException("The build has no profile change request"))

    private fun ProfileSettingsState.toUserProfile() = UserProfile(
        account = UserProfile.Account(email, login),
        linkedAccount = channel?.let { UserProfile.LinkedAccount(it.id) },
        phone = login,
        userId = channel?.id,
    )
}
