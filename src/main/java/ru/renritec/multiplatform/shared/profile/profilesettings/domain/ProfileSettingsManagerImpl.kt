package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileChannel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileChannelInfo
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileFetchingException
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.ChannelSettingsRepository

/**
 * The signed-in user's profile settings, loaded from the host's channel (profile) request (written from its
 * callers). With no user signed in every operation fails and the state stays empty. The build has no request
 * for changing the email or the donation link, so those fail and leave the state as it is.
 */
class ProfileSettingsManagerImpl internal constructor(
    private val authorizationManager: AuthorizationManager,
    private val channelRepository: ChannelSettingsRepository,
) : ProfileSettingsManager {

    private val state = MutableStateFlow(ProfileSettingsState())

    override fun stateFlow(): StateFlow<ProfileSettingsState> = state.asStateFlow()

    override suspend fun fetchProfile(): Result<ProfileSettingsState> {
        val user = authorizationManager.authorizedUserValue
            ?: return Result.failure(IllegalStateException("No user is signed in"))
        return try {
            val profile = channelRepository.getChannelData()
            val loaded = ProfileSettingsState(
                channel = profile.id?.let { id ->
                    ProfileChannel(id, profile.name, profile.isOfficial, ProfileChannelInfo(profile.avatarUrl, profile.appearance?.shortUrl))
                },
                login = user.linkedPhone,
                email = profile.email ?: user.email,
                donationUrl = profile.appearance?.donations?.firstOrNull()?.url,
            )
            state.value = loaded
            Result.success(loaded)
        } catch (e: CancellationException) {
            throw e
        } catch (e: SocketTimeoutException) {
            Result.failure(ProfileFetchingException.SocketTimeout())
        } catch (e: Exception) {
            Result.failure(ProfileFetchingException.Default())
        }
    }

    // The host's request gives the one signed-in profile.
    override suspend fun fetchAllProfiles(): Result<ProfileSettingsState> = fetchProfile()

    override suspend fun updateEmail(newEmail: String): Result<ProfileSettingsState> =
        Result.failure(UnsupportedOperationException("The build has no email change request"))

    override suspend fun updateDonationUrl(userId: Long, donationUrl: String): Result<ProfileSettingsState> =
        Result.failure(UnsupportedOperationException("The build has no donation link request"))
}
