/*
 * Declares suspend operations to read, delete and update a channel's data and appearance, each
 * returning a Result that carries either a model or a failure.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelImageModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ShortChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.UpdatedChannelAppearanceModel

interface ChannelSettingsInteractor {

    suspend fun getChannelData(): Result<ChannelDataModel>

    /**
     * Yields Unit on success, so there is no payload to read back.
     */
    suspend fun deleteChannelData(): Result<Unit>

    /**
     * Takes only name and description and returns the short model, not the full ChannelDataModel.
     */
    suspend fun updateChannelData(
        name: String,
        description: String,
    ): Result<ShortChannelDataModel>

    /**
     * Appearance settings and the image are sent together in one call, and the answer is a
     * separate updated-appearance model.
     */
    suspend fun updateChannelAppearance(
        channelAppearance: ChannelAppearanceModel,
        image: ChannelImageModel,
    ): Result<UpdatedChannelAppearanceModel>
}
