/*
 * Implements the channel settings repository on a network API: each method forwards to one API
 * call, building request bodies from its arguments where needed. Most calls run through
 * requestWithExceptionMapping. It turns socket timeouts into a no-connection error and other
 * failures into a server error whose message comes from the parsed error body, while cancellation
 * passes through unchanged. Reading channel data and verification status calls the API directly,
 * so their exceptions reach the caller unmapped.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network

import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelCroppedBackgroundResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelProfilePatchRequest
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelUpdateBackgroundResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelUpdatedAvatarResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelVerificationResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.BackgroundRect
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelSettingsException

internal class ChannelSettingsRepositoryImpl(
    private val api: ChannelSettingsApi,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
) : ChannelSettingsRepository {

    override suspend fun getChannelData(): RtProfileResponse {
        return api.getChannelData()
    }

    override suspend fun deleteChannelData() {
        // Wrapped so that a failed delete reaches the caller as a mapped channel settings error
        // instead of the raw client exception.
        requestWithExceptionMapping {
            api.deleteChannelData()
        }
    }

    override suspend fun updateChannelData(name: String, description: String): RtProfileResponse =
        requestWithExceptionMapping {
            api.updateChannelData(
                ChannelProfilePatchRequest(
                    name = name,
                    description = description,
                )
            )
        }

    override suspend fun updateChannelBackground(
        bytes: ByteArray,
        channelAppearance: ChannelAppearanceModel
    ): ChannelUpdateBackgroundResponse = requestWithExceptionMapping {
        api.updateChannelBackground(
            body = bytes.asMultiPartFormContentData(
                appearance = channelAppearance,
            ),
        )
    }

    override suspend fun getCroppedChannelBackground(
        id: Int?,
        rect: BackgroundRect,
    ): ChannelCroppedBackgroundResponse = requestWithExceptionMapping {
        api.getCroppedChannelBackground(
            pk = id.toString(),
            body = rect.asChannelCropBackgroundRequest(id),
        )
    }

    override suspend fun updateChannelAvatar(
        bytes: ByteArray,
        channelAppearance: ChannelAppearanceModel,
    ): ChannelUpdatedAvatarResponse = requestWithExceptionMapping {
        api.updateChannelAvatar(
            body = bytes.asMultiPartFormContentData(
                appearance = channelAppearance,
            ),
        )
    }

    override suspend fun getVerificationStatus(): ChannelVerificationResponse {
        return api.getVerificationStatus()
    }

    /**
     * Being inline lets the non-suspend block type still call the suspend API functions of the
     * enclosing coroutine.
     */
    private suspend inline fun <T> requestWithExceptionMapping(block: () -> T): T =
        try {
            block.invoke()
        } catch (throwable: Throwable) {
            val mappedError = when (throwable) {
                is CancellationException -> throwable

                is SocketTimeoutException -> ChannelSettingsException.NoConnectionException()
                else -> throwable.parseServerErrorBody()
            }
            throw mappedError
        }

    // A bad request carries its message in the "name" field, other errors in "detail".
    private suspend fun Throwable.parseServerErrorBody(): ChannelSettingsException.ServerErrorException {
        // Null for any throwable that is not a ktor ResponseException, so the status check below
        // fails and the detail field is chosen.
        val error = this as? ResponseException
        val errorBody = error?.response?.status.let {
            // The resolver is handed the original throwable; if it returns null, the resulting
            // errorMessage is null as well.
            networkErrorMessageResolver.parseServerErrorBody(this)
        }
        // For example, a 400 response yields the body's name field, while a 404, 500 or non-HTTP
        // failure yields its detail field.
        return ChannelSettingsException.ServerErrorException(
            errorMessage = if (error?.response?.status == HttpStatusCode.BadRequest) errorBody?.name else errorBody?.detail
        )
    }
}
