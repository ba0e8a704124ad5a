/*
 * Deletes the channel: sets loading, then calls deleteChannel on the manager. On failure,
 * handleError clears loading and shows the mapped dialog.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

/**
 * Удаление канала
 */
private class DeleteChannelAction(
    private val model: ChannelSettingsViewModel,
) {

    suspend operator fun invoke() {
        model.setLoadingState()

        model.profileSettingsManager.deleteChannel()
            .onSuccess { model.channelSettingsEventLogger }
            .onFailure(model::handleError)
    }
}
