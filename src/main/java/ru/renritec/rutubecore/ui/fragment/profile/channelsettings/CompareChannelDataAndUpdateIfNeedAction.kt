/*
 * Runs when Save is pressed. It validates the edited name, then sends the edited fields only when
 * they differ from the last saved data; when nothing changed, the state is not touched.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState.DialogState

/**
 * Проверка названия канала на пустоту и обновление данных канала, если они изменились
 */
internal class CompareChannelDataAndUpdateIfNeedAction(
    private val model: ChannelSettingsViewModel,
) {

    suspend operator fun invoke() {
        val textFieldState = model.contentState.newTextFieldState

        when {
            // Checked first, so a blank name such as three spaces never reaches the server, even
            // if it changed.
            textFieldState.channelName.isBlank() -> {
                model.updateState(
                    dialogState = DialogState.SimpleDialog(
                        message = model.resourcesProvider.getString(R.string.channel_name_empty_dialog_text)
                    )
                )
            }

            // Needs with(model) because isNotEqualTo is a member extension declared inside the
            // ViewModel.
            with(model) { textFieldState.isNotEqualTo(contentState.currentTextFieldState) } -> {
                model.updateChannelData(textFieldState)
            }
        }
    }
}
