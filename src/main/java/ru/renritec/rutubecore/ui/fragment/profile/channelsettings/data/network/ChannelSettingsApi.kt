/*
 * Declares the Ktorfit HTTP endpoints for channel settings: reading and patching the user profile,
 * uploading the avatar and the background image as multipart forms, requesting a cropped
 * background, deleting the account and reading verification status. Every method is a suspend
 * function, so callers must run it inside a coroutine.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.PATCH
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import io.ktor.client.request.forms.MultiPartFormDataContent

import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelCropBackgroundRequest
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelCroppedBackgroundResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelProfilePatchRequest
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelUpdateBackgroundResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelUpdatedAvatarResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelVerificationResponse

internal interface ChannelSettingsApi {

    /**
     * The picture_type query defaults to "ios", so a call with no argument still sends that value.
     */
    @GET("api/profile/user")
    suspend fun getChannelData(
        @Query("picture_type") pictureType: String = "ios"
    ): RtProfileResponse

    /**
     * The caller builds the whole multipart body, including its parts and boundary, before
     * calling.
     */
    @POST("api/profile/avatar/")
    suspend fun updateChannelAvatar(
        @Body body: MultiPartFormDataContent,
    ): ChannelUpdatedAvatarResponse

    @POST("api/profile/image/")
    suspend fun updateChannelBackground(
        @Body body: MultiPartFormDataContent,
    ): ChannelUpdateBackgroundResponse

    /**
     * The Content-Type header is set by hand because this body is a serialized object, unlike the
     * multipart uploads.
     */
    @Headers("Content-Type:application/json")
    @POST("api/profile/background/crop/{pk}/")
    suspend fun getCroppedChannelBackground(
        @Path("pk") pk: String,
        @Body body: ChannelCropBackgroundRequest
    ): ChannelCroppedBackgroundResponse

    /**
     * This uses the same path as getChannelData and returns the same profile type, so the response
     * can replace the cached profile directly.
     */
    @Headers("Content-Type:application/json")
    @PATCH("api/profile/user")
    suspend fun updateChannelData(
        @Body body: ChannelProfilePatchRequest
    ): RtProfileResponse

    /**
     * No return type is declared, so any response body is dropped.
     */
    @DELETE("multipass/api/v3/accounts")
    suspend fun deleteChannelData()

    @GET("multipass/api/accounts/verification-channel/")
    suspend fun getVerificationStatus(): ChannelVerificationResponse
}
