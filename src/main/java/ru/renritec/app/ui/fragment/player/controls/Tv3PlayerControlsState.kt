/*
 * Holds the flags that decide which parts of the TV player controls are shown, as one value object
 * for Compose.
 */
package ru.renritec.app.ui.fragment.player.controls

import androidx.compose.runtime.Immutable

@Immutable
data class Tv3PlayerControlsState(
    val newState: PlayerControlHelper.State,
    val playbackVisible: Boolean,
    val playbackThumbnail: Boolean?,
    val isPlayerContainerBackgroundVisible: Boolean,
    val isSuggestBackToPlaybackVisible: Boolean,
    val isLoaderVisible: Boolean,
    val playlistVisible: Boolean,
    val recommendationsVisible: Boolean,
    val serialContentVisible: Boolean,
    val tuneList: Boolean?,
    val darkTint: Boolean,
    val error: Boolean,
    val continueScreen: Boolean,
    val subscriptionStubVisible: Boolean = false,
)
