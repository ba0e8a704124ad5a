/*
 * Holds the immutable state of a channel settings screen: a content part and a dialog part. The
 * content keeps current and new text field values side by side and uses a content type to choose
 * stub, data or nothing. The defaults describe a screen that is loading, has input disabled, has
 * the media picker enabled and shows EmptyDialog.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

data class ChannelSettingsScreenState(
    val contentState: ContentState = ContentState(),
    val dialogState: DialogState = DialogState.EmptyDialog
) {
    data class ContentState(
        val appearanceState: AppearanceState = AppearanceState(),
        val isLoading: Boolean = true,
        val isInputEnabled: Boolean = false,
        val isMediaPickerEnabled: Boolean = true,
        val currentTextFieldState: TextFieldState = TextFieldState(),
        val newTextFieldState: TextFieldState = TextFieldState(),
        val settingsOptionsItems: ImmutableList<SettingsOptionsItem> =
            persistentListOf(),
        val contentType: ContentType = ContentType.None,
    ) {
        /**
         * The max lengths default to 0 alongside empty text.
         */
        data class TextFieldState(
            val channelName: String = "",
            val channelNameMaxLength: Int = 0,
            val channelDescription: String = "",
            val channelDescriptionMaxLength: Int = 0
        )

        data class AppearanceState(
            val avatarUrl: String = "",
            val backgroundUrl: String = ""
        )

        enum class ContentType {
            Stub,
            Data,
            None
        }
    }

    /**
     * NoDialog and EmptyDialog carry no fields, so only their identity tells them apart.
     */
    sealed interface DialogState {
        object NoDialog : DialogState
        object EmptyDialog : DialogState
        data class SimpleDialog(
            val message: String,
            val title: String? = null
        ) : DialogState
    }
}
