/*
 * Immutable UI state for the channel settings screen. By default it is loading, with the save
 * button disabled and the None content type. Separate current and new text field states hold the
 * saved title and description next to the edited ones, while the nested appearance state groups
 * the avatar and background strings.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import ru.renritec.uikit.main.adapters.settings.options.SettingsOptions as Option

data class ChannelSettingsViewState(
    val channelAppearanceState: ChannelAppearanceState = ChannelAppearanceState(),
    val isLoading: Boolean = true,
    val isSaveButtonEnabled: Boolean = false,

    val currentTextFieldState: TextFieldState = TextFieldState(),
    val newTextFieldState: TextFieldState = TextFieldState(),

    val options: List<Option> = emptyList(),
    val contentType: ContentType = ContentType.None,

    val currentDonationUrl: String = "",
) {

    enum class ContentType {
        AuthStub, Data, None
    }

    data class ChannelAppearanceState(
        val avatar: String = "",
        val background: String = "",
    )

    data class TextFieldState(
        val title: String = "",
        val description: String = "",
    )
}
