/*
 * Tracks which player UI mode is showing and ties it to screen rotation, back handling and
 * orientation analytics. setUiMode is the only writer of the mode state: it updates the flow,
 * adjusts whether rotation is allowed through the activity delegate's rotation controller, then
 * notifies the delegate. onBackPressed reads the current mode to decide whether back is consumed.
 */
package ru.renritec.rutubecore.rotation

import android.content.res.Configuration

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate
import playeranalytics.PlayerAnalyticsParams.ScreenOrientation
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.PlayerAnalyticsProvider
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient.PlayerUiMode

internal class RotationDelegate(
    private val playerActivityDelegate: PlayerActivityDelegate,
) : KoinComponent {

    private val analyticsProvider: PlayerAnalyticsProvider by inject()

    /**
     * Starts as Hidden, so back presses are not consumed until a mode is set.
     */
    private val uiModeState: MutableStateFlow<PlayerUiMode> = MutableStateFlow(value = PlayerUiMode.Hidden)
    val uiModeFlow: StateFlow<PlayerUiMode> = uiModeState.asStateFlow()

    /**
     * Returns true when back was handled. In Player mode it closes the player. In Fullscreen mode
     * it resets orientation and reports General to the delegate without changing the state here.
     */
    fun onBackPressed(): Boolean {
        return when (uiModeFlow.value) {
            PlayerUiMode.Player -> {
                playerActivityDelegate.closePlayer()
                true
            }
            PlayerUiMode.Fullscreen -> {
                playerActivityDelegate.rotationController().resetOrientation(true)
                playerActivityDelegate.onUiModeChanged(PlayerUiMode.General)
                true
            }
            else -> false
        }
    }

    /**
     * Takes an Android Configuration orientation value; anything other than portrait or landscape
     * is reported as undefined.
     */
    fun reportOrientation(orientation: Int) {
        val analyticsOrientation = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.portrait()
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.landscape()
            else -> ScreenOrientation.undefined()
        }
        analyticsProvider.setScreenOrientation(analyticsOrientation)
    }

    fun setUiMode(place: PlayerUiMode) {
        uiModeState.value = place
        // Leaves rotation untouched when entering Fullscreen with rotation locked. Otherwise
        // rotation is enabled only for General or Fullscreen, and only while unlocked.
        if (place != PlayerUiMode.Fullscreen || !playerActivityDelegate.rotationController().isRotationLocked()) {
            playerActivityDelegate.rotationController().setRotationEnabled(
                (place == PlayerUiMode.General || place == PlayerUiMode.Fullscreen) &&
                    !playerActivityDelegate.rotationController().isRotationLocked()
            )
        }
        playerActivityDelegate.onUiModeChanged(place)
    }
}
