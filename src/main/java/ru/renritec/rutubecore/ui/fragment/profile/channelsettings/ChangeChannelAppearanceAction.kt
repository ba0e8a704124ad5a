/*
 * Asks mediaPickerManager for an image and either passes it, with the chosen avatar or background
 * kind, to ChannelSettingsViewModel.updateChannelAppearance, or shows the failure's message in a
 * simple dialog. The action keeps no state of its own; onAction creates a new one for each click
 * and invokes it at once.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import ru.renritec.rutubecore.model.gallery.FailureItemGallery
import ru.renritec.rutubecore.model.gallery.ImageItemGallery
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState.DialogState
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelAppearance

/**
 * Действие по обновлению фона или аватара канала
 *
 * @param action тип изображения, которое нужно обновить
 */
@Suppress("KDocUnresolvedReference")
internal class ChangeChannelAppearanceAction(
    private val model: ChannelSettingsViewModel,
    private val action: ChannelAppearance,
) {

    suspend operator fun invoke() {
        // Any other result, including null, leaves the state unchanged. The failure branch does
        // not touch the loading flags, because loading is only set later, inside
        // updateChannelAppearance.
        when (val mediaGallery = model.mediaPickerManager.getMediaGalleryOrNull(MediaType.IMAGE)) {
            is ImageItemGallery -> model.updateChannelAppearance(
                channelAppearance = action,
                image = mediaGallery
            )

            is FailureItemGallery -> model.updateState(
                dialogState = DialogState.SimpleDialog(
                    message = mediaGallery.message,
                )
            )

            else -> Unit
        }
    }
}
