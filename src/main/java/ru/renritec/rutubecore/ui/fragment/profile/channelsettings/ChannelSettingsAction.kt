/*
 * Lists the user actions the channel settings screen can emit as one sealed interface, so a when
 * over them can be exhaustive; deletion carries a step type, appearance changes carry a
 * ChannelAppearance, and text edits name the changed field with its new text.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelAppearance

internal sealed interface ChannelSettingsAction {
    @JvmInline
    value class DeleteChannel(val actionType: ActionType) : ChannelSettingsAction {

        enum class ActionType {
            CancelDeletion, ConfirmDeletion, IntentToDelete
        }
    }

    object OnSaveClicked : ChannelSettingsAction
    object OnCancelClicked : ChannelSettingsAction
    object OnDiscardClicked : ChannelSettingsAction

    @JvmInline
    value class OnChangeAppearanceClicked(val appearance: ChannelAppearance) : ChannelSettingsAction

    class OnInputChanged(val inputType: InputType, val text: String) : ChannelSettingsAction {
        enum class InputType {
            ChannelName, ChannelDescription
        }
    }
}
