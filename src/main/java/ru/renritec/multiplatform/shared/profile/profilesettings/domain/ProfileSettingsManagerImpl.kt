package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.multiplatform.shared.profile.donations.data.api.DonationsApi
import ru.renritec.multiplatform.shared.profile.donations.data.api.request.DonationsSaveBodyRequest
import ru.renritec.multiplatform.shared.profile.donations.domain.models.DonationException
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelImageModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ShortChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.UpdatedChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileChannel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileChannelInfo
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileFetchingException
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.ChannelSettingsRepository
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.toChannelModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.toShortChannelModel

/**
 * The signed-in user's profile settings, loaded from the host's channel (profile) request (written from its
 * callers). With no user signed in every operation fails and the state stays empty. The build has no request
 * for changing the email, so that fails and leaves the state as it is. The donation link goes to the host's
 * user appearance request.
 */
class ProfileSettingsManagerImpl internal constructor(
    private val authorizationManager: AuthorizationManager,
    private val channelRepository: ChannelSettingsRepository,
    private val donationsApi: DonationsApi,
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

    // The channel's one donation link (none for an empty url); the errors are those the donation link screen shows.
    override suspend fun updateDonationUrl(userId: Long, donationUrl: String): Result<ProfileSettingsState> = try {
        val links = listOf(donationUrl).filter { it.isNotEmpty() }.map { DonationsSaveBodyRequest.Url(it) }
        donationsApi.saveDonationLinks(userId, DonationsSaveBodyRequest(links))
        Result.success(state.value.copy(donationUrl = donationUrl.ifEmpty { null }).also { state.value = it })
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        Result.failure(DonationException.IOException)
    } catch (e: Exception) {
        Result.failure(DonationException.UnknownException())
    }

    // The channel's data with its verification status; a failed status request leaves the status unknown.
    override suspend fun fetchChannelData(): Result<ChannelDataModel> = runCatching {
        val profile = channelRepository.getChannelData()
        profile.toChannelModel(runCatching { channelRepository.getVerificationStatus() }.getOrNull())
    }

    // The host answers the changed name and description with the profile as it now is.
    override suspend fun updateChannelData(channelName: String, channelDescription: String): Result<ShortChannelDataModel> =
        runCatching { channelRepository.updateChannelData(channelName, channelDescription).toShortChannelModel() }

    // The picked image's file goes up as the avatar; the background also needs a crop rectangle that no caller gives.
    override suspend fun updateChannelAppearance(
        channelAppearanceModel: ChannelAppearanceModel,
        channelImageModel: ChannelImageModel,
    ): Result<UpdatedChannelAppearanceModel> = runCatching {
        when (channelAppearanceModel) {
            ChannelAppearanceModel.Avatar -> UpdatedChannelAppearanceModel.AvatarModel(
                channelRepository.updateChannelAvatar(File(channelImageModel.contentPath).readBytes(), channelAppearanceModel).avatarUrl.orEmpty()
            )
            else -> throw UnsupportedOperationException("The build has no crop rectangle for the channel background")
        }
    }

    override suspend fun deleteChannel(): Result<Unit> = runCatching { channelRepository.deleteChannelData() }
}
