/*
 * Declares the suspend operations that load, update and delete a channel's settings, each
 * reporting its outcome as a Kotlin Result.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain

import ru.renritec.rutubecore.model.gallery.ImageItemGallery
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelAppearance
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelData
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ShortChannelData
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.UpdatedChannelAppearance

internal interface ChannelSettingsInteractor {
    suspend fun getChannelData(): Result<ChannelData>

    /**
     * Succeeds with an Avatar or Background variant that carries the new appearance URL.
     */
    suspend fun updateChannelAppearance(
        channelAppearance: ChannelAppearance,
        image: ImageItemGallery,
    ): Result<UpdatedChannelAppearance>

    /**
     * On success, returns only the short form of the channel data, not a full ChannelData.
     */
    suspend fun updateChannelData(
        name: String,
        description: String,
    ): Result<ShortChannelData>

    suspend fun deleteChannelData(): Result<Unit>
}
