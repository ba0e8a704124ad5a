/*
 * Loads, deletes and updates a user's channel settings by calling the channel settings repository,
 * and wraps each outcome in a Result so that failures are returned as values instead of being
 * thrown. Channel data is built from two concurrent requests, the profile and the verification
 * status, and only a profile failure fails the result. Appearance updates send the image to one of
 * two flows. Avatars are converted straight to bytes and uploaded. Backgrounds are rendered to a
 * bitmap, uploaded, and then fetched again as a cropped image.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain

import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.ChannelSettingsInteractor
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelImageModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ShortChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.UpdatedChannelAppearanceModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.BitmapInteractor
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.ChannelSettingsRepository
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.toChannelModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.toShortChannelModel

internal class ChannelSettingsInteractorImpl(
    private val bitmapInteractor: BitmapInteractor,
    val channelSettingsRepository: ChannelSettingsRepository
) : ChannelSettingsInteractor {
    override suspend fun getChannelData(): Result<ChannelDataModel> {
        return runCatching {
            // supervisorScope keeps a failed status request from cancelling the profile request or
            // the scope; that child's exception only surfaces when it is awaited.
            supervisorScope {
                val profileResponseDeferred = async { channelSettingsRepository.getChannelData() }
                val statusResponseDeferred = async { channelSettingsRepository.getVerificationStatus() }
                // If the profile request failed, this await rethrows its error, and the outer
                // runCatching turns it into a failed Result.
                val profileResponse = profileResponseDeferred.await()
                // A failed verification status request does not fail the whole channel data request
                val status = runCatching { statusResponseDeferred.await() }.getOrNull()
                // The status is null when its request failed, so the mapper must accept a missing
                // verification status.
                profileResponse.toChannelModel(status)
            }
        }
    }

    override suspend fun deleteChannelData(): Result<Unit> {
        return runCatching {
            channelSettingsRepository.deleteChannelData()
        }
    }

    override suspend fun updateChannelData(
        name: String,
        description: String
    ): Result<ShortChannelDataModel> {
        // Any repository or mapping exception becomes a failed Result, and nothing is thrown to
        // the caller.
        return runCatching {
            channelSettingsRepository.updateChannelData(
                name = name,
                description = description
            ).toShortChannelModel()
        }
    }

    override suspend fun updateChannelAppearance(
        channelAppearance: ChannelAppearanceModel,
        image: ChannelImageModel
    ): Result<UpdatedChannelAppearanceModel> {
        // Each appearance kind is matched explicitly, so a new kind must be given its own branch
        // here.
        return when (channelAppearance) {
            ChannelAppearanceModel.Background -> channelAppearance.updateBackgroundWith(image)
            ChannelAppearanceModel.Avatar -> channelAppearance.updateAvatarWith(image)
        }
    }

    private suspend fun ChannelAppearanceModel.updateAvatarWith(image: ChannelImageModel): Result<UpdatedChannelAppearanceModel.AvatarModel> =
        runCatching {
            // Unlike the background flow, the avatar is converted to bytes directly, with no
            // intermediate bitmap and no crop step.
            val avatarByteArray = bitmapInteractor.getAvatarBytesOrThrow(image)
            val updateAvatarData = channelSettingsRepository.updateChannelAvatar(
                bytes = avatarByteArray,
                channelAppearance = this
            )
            // A missing avatar URL in the response gives an empty string, not a failure.
            UpdatedChannelAppearanceModel.AvatarModel(updateAvatarData.avatarUrl.orEmpty())
        }

    private suspend fun ChannelAppearanceModel.updateBackgroundWith(background: ChannelImageModel): Result<UpdatedChannelAppearanceModel.BackgroundModel> =
        runCatching {
            val bitmap = bitmapInteractor.createBackgroundBitmapOrThrow(background)
            val byteArray = bitmapInteractor.getBitmapAsByteArrayOrThrow(bitmap)
            val updatedResponseData = channelSettingsRepository.updateChannelBackground(
                bytes = byteArray,
                channelAppearance = this
            )
            // The id returned by the upload is needed to ask the server for the cropped version of
            // that same image.
            val croppedImageId = updatedResponseData.id
            // The crop rectangle comes from the locally built bitmap, not from the upload
            // response.
            val cropRect = bitmapInteractor.getValidBackgroundRect(bitmap)
            val croppedBackgroundData = channelSettingsRepository.getCroppedChannelBackground(
                croppedImageId,
                cropRect
            )
            // A missing cropped background URL gives an empty string, not a failure.
            UpdatedChannelAppearanceModel.BackgroundModel(croppedBackgroundData.backgroundUrl.orEmpty())
        }
}
