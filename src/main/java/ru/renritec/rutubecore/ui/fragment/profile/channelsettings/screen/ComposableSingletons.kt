/*
 * Holds two composable lambdas of preview content for the channel settings screen. The first
 * renders Dialog with no dialog state, followed by Content in its stub form. The second renders
 * Content filled with clickable stub option items. Both pass no-op event handlers and isLoading =
 * false, so input does nothing and no loading state appears.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.screen

import androidx.compose.runtime.Composable
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState
import ru.renritec.uikit.main.view.options.stubs.PreviewStubSettingsOptionsItems

/**
 * Preview content of the channel settings screen.
 */
internal object `ComposableSingletons$ChannelSettingsScreenKt` {
    /**
     * Pairs DialogState.None with the Stub content type and passes no settingsItems, which shows
     * the screen with nothing to list.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Dialog(
            state = ChannelSettingsScreenState.DialogState.None,
            onEvent = {},
        )
        Content(
            state = ChannelSettingsScreenState.ContentState(
                isLoading = false,
                contentType = ChannelSettingsScreenState.ContentState.ContentType.Stub,
            ),
            onEvent = {},
        )
    }

    /**
     * Uses the Data content type with preview stub items and does not render Dialog.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Content(
            state = ChannelSettingsScreenState.ContentState(
                isLoading = false,
                settingsItems = PreviewStubSettingsOptionsItems.getPreviewStubClickableItems(),
                contentType = ChannelSettingsScreenState.ContentState.ContentType.Data,
            ),
            onEvent = {},
        )
    }
}
