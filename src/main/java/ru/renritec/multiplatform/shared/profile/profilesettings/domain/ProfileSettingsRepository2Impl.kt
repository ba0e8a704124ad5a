package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.suspendCancellableCoroutine
import profilemodels.UserProfile
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfileResponse
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel

/**
 * The profile settings' profile over the shared [ProfileSettingsManager], which loads it from the host: the channel's id
 * is the account the profile belongs to, the login its phone. A changed gender or birthday is saved through the first
 * commit's rutubecore [ProfileSettingsRepository.saveProfile] (the multipass profile PUT), with both fields as the
 * profile holds them, as its Moxy presenter sends them; the host's answer gives the profile its gender and birthday.
 */
class ProfileSettingsRepository2Impl(
    private val manager: ProfileSettingsManager,
    private val profileRepository: ProfileSettingsRepository,
) : ProfileSettingsRepository2 {

    private val profile = MutableStateFlow(manager.stateFlow().value.toUserProfile())

    override fun profileFlow(): StateFlow<UserProfile> = profile.asStateFlow()

    override suspend fun loadProfile(): Result<UserProfile> =
        manager.fetchProfile().map { it.toUserProfile().also { loaded -> profile.value = loaded } }

    override suspend fun changeGender(gender: GenderModel?): Result<UserProfile> = save(gender, profile.value.birthday())

    override suspend fun changeBirthday(birthdayDate: String?): Result<UserProfile> = save(profile.value.gender(), birthdayDate)

    // The request takes the account's email and the visitor's name, which the repository loads first (processUserParams).
    private suspend fun save(gender: GenderModel?, birthday: String?): Result<UserProfile> = runCatching {
        if (profileRepository.visitor == null) profileRepository.processUserParams(profileRepository.profile).collect()
        val saved = suspendCancellableCoroutine<RtMultipassProfileResponse> { continuation ->
            profileRepository.saveProfile(
                birthDate = birthday,
                gender = when (gender) { GenderModel.Male -> "M"; GenderModel.Female -> "F"; null -> null },
                onSuccessCallback = { if (continuation.isActive) continuation.resume(it) },
                onErrorCallback = { if (continuation.isActive) continuation.resumeWithException(IOException("The profile was not saved (${it.code})")) },
                onCompleteCallback = {},
            )
        }
        val old = profile.value
        UserProfile(
            account = old.account(), linkedAccount = old.linkedAccount(), phone = old.phone(), pushSettings = old.pushSettings(),
            gender = when (saved.gender) { "M" -> GenderModel.Male; "F" -> GenderModel.Female; else -> null },
            birthday = saved.birth_date, firstName = old.firstName(), lastName = old.lastName(), userId = old.userId(),
        ).also { profile.value = it }
    }

    private fun ProfileSettingsState.toUserProfile() = UserProfile(
        account = UserProfile.Account(email, login),
        linkedAccount = channel?.let { UserProfile.LinkedAccount(it.id) },
        phone = login,
        userId = channel?.id,
    )
}
