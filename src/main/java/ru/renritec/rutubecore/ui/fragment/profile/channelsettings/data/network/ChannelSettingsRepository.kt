/*
 * Gives the channel settings screens an interface that takes raw image bytes, domain models and
 * plain strings instead of HTTP bodies. A factory function wires its implementation to the Ktorfit
 * API and the error message resolver. Turning arguments into multipart forms, crop requests and
 * patch bodies happens behind this interface.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network

import de.jensklingenberg.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelCroppedBackgroundResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelUpdateBackgroundResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelUpdatedAvatarResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelVerificationResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.BackgroundRect

internal interface ChannelSettingsRepository {

    suspend fun getChannelData(): RtProfileResponse

    /**
     * The API takes only a multipart body, so the image bytes and the appearance model must both
     * be packed into that form.
     */
    suspend fun updateChannelAvatar(
        bytes: ByteArray,
        channelAppearance: ChannelAppearanceModel
    ): ChannelUpdatedAvatarResponse

    suspend fun updateChannelBackground(
        bytes: ByteArray,
        channelAppearance: ChannelAppearanceModel
    ): ChannelUpdateBackgroundResponse

    /**
     * The id is an Int? here, but the API's pk path segment is a non-null String.
     */
    suspend fun getCroppedChannelBackground(
        id: Int?,
        rect: BackgroundRect
    ): ChannelCroppedBackgroundResponse

    /**
     * The API patch takes a ChannelProfilePatchRequest, and name and description are the only
     * inputs this method accepts for it.
     */
    suspend fun updateChannelData(
        name: String,
        description: String
    ): RtProfileResponse

    suspend fun deleteChannelData()

    suspend fun getVerificationStatus(): ChannelVerificationResponse
}

/**
 * Builds the repository on a Ktorfit API that reuses the network client's HttpClient. When
 * renritecHost is null, no base URL is set.
 */
internal fun ChannelSettingsRepository(
   networkClient: NetworkClient,
   hostProvider: RenritecHostProvider,
   networkErrorMessageResolver: NetworkErrorMessageResolver
) : ChannelSettingsRepository = ChannelSettingsRepositoryImpl(
   api = ktorfit {
      // The host is read once, when the factory runs, so a later change in the provider does not
      // reach this API instance.
      hostProvider.renritecHost?.let { baseUrl(it) }
      // Reusing the network client's HttpClient means any plugins and engine configured on it also
      // apply to these requests.
      httpClient(client = networkClient.httpClient)
   }.createChannelSettingsApi(client = networkClient),
   networkErrorMessageResolver = networkErrorMessageResolver
)
