/*
 * Converts between the channel-settings network objects and domain models, with no shared state
 * between the functions. A crop rectangle becomes a request body whose fields are all strings. Raw
 * image bytes become a single-part multipart form whose field name depends on the appearance kind.
 * A profile response, optionally combined with a verification response, becomes the full or short
 * channel model.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelVerificationStatusModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ShortChannelDataModel
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelCropBackgroundRequest
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models.ChannelVerificationResponse
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.BackgroundRect

/**
 * Each value is sent through toString, so a null id is sent as the text "null" in pk.
 */
fun BackgroundRect.asChannelCropBackgroundRequest(id: Int?): ChannelCropBackgroundRequest {
   return ChannelCropBackgroundRequest(
      pk = id.toString(),
      xTop = xTop.toString(),
      yTop = yTop.toString(),
      xBottom = xBottom.toString(),
      yBottom = yBottom.toString()
   )
}

fun ByteArray.asMultiPartFormContentData(
   appearance: ChannelAppearanceModel
): MultiPartFormDataContent {
   return MultiPartFormDataContent(
      formData {
         // The form field name comes from the appearance kind, so the same bytes go under a
         // different key for an avatar than for a background.
         val bytesKey = getMultiPartFormContentDataKey(appearance = appearance)
         append(
            key = bytesKey,
            value = this@asMultiPartFormContentData,
            headers = Headers.build {
               // These headers are fixed, so every upload is labelled as a JPEG named image.jpg
               // whatever the bytes hold.
               append(HttpHeaders.ContentType, "image/jpg")
               append(HttpHeaders.ContentDisposition, "filename=image.jpg")
            }
         )
      }
   )
}

private fun getMultiPartFormContentDataKey(appearance: ChannelAppearanceModel): String {
   // This when is an expression with no else branch, so adding a ChannelAppearanceModel value will
   // not compile until it is mapped here.
   return when (appearance) {
      ChannelAppearanceModel.Background -> "original_avatar"
      ChannelAppearanceModel.Avatar -> "avatar"
   }
}

/**
 * A null verification response gives status NONE. Missing strings become empty, except donatesUrl,
 * which stays null. With two donations, the URL of the second one is used.
 */
internal fun RtProfileResponse.toChannelModel(
   channelVerificationResponse: ChannelVerificationResponse?
): ChannelDataModel = ChannelDataModel(
   name = name.orEmpty(),
   channelVerificationStatusModel = channelVerificationResponse?.status.asChannelVerificationStatus(),
   appearance = appearance?.avatarImage?.url.orEmpty(),
   donatesUrl = appearance?.donations?.lastOrNull()?.url,
   channelDescription = description.orEmpty(),
   cover = appearance?.coverImage?.url.orEmpty(),
)

fun RtProfileResponse.toShortChannelModel(): ShortChannelDataModel = ShortChannelDataModel(
   name = name.orEmpty(),
   description = description.orEmpty()
)

/**
 * Only the exact lowercase strings match; for example, "OK" or null gives NONE.
 */
private fun String?.asChannelVerificationStatus(): ChannelVerificationStatusModel = when (this) {
   "ok" -> ChannelVerificationStatusModel.OK
   "fail" -> ChannelVerificationStatusModel.FAIL
   "wait" -> ChannelVerificationStatusModel.WAIT
   else -> ChannelVerificationStatusModel.NONE
}
