/*
 * Drives NewPlayerController's UI mode through its playback player state. The first test checks
 * that Mini and Pip requests are ignored while their switches are off, that maximize returns Mini
 * to General but leaves Fullscreen unchanged, and that close hides the player. The second checks
 * modal-window tracking and that actions, controls and the end-screen plugin are unavailable while
 * no session player exists.
 */
package ru.renritec.player.main

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import modalwindow.ModalWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

@RunWith(RobolectricTestRunner::class)
class NewPlayerControllerTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with its own
     * controller.
     */
    private val controller = NewPlayerController()
    private val state = controller.playback.playerState

    @Test
    fun aModeIsEnteredOnlyWhileItsSwitchIsOn() = runBlocking {
        state.setMode(PlayerUiMode.General)
        controller.setMinimizeEnabled(false)
        state.setMode(PlayerUiMode.Mini)
        assertEquals(PlayerUiMode.General, controller.getMode())

        controller.setMinimizeEnabled(true)
        state.setMode(PlayerUiMode.Mini)
        assertTrue(controller.isMiniMode.first())
        controller.maximize()
        assertEquals(PlayerUiMode.General, controller.getMode())

        // maximize from Fullscreen changes nothing, as isFullscreenFlow stays true.
        state.setMode(PlayerUiMode.Fullscreen)
        controller.maximize()
        assertTrue(controller.isFullscreenFlow.first())
        controller.setPipEnabled(false)
        state.setMode(PlayerUiMode.Pip)
        assertEquals(PlayerUiMode.Fullscreen, controller.getMode())
        controller.close()
        assertEquals(PlayerUiMode.Hidden, controller.getMode())
    }

    @Test
    fun withoutASessionPlayerNothingIsPlayedAndTheEndScreenIsMissing() = runBlocking {
        val modal = object : ModalWindow {}
        controller.onModalWindowDisplayingChanged(true, modal)
        assertTrue(controller.isTaplettActiveFlow.first())
        controller.onModalWindowDisplayingChanged(false, modal)
        assertFalse(controller.isTaplettActiveFlow.first())

        var ran = false
        // No session player is attached, so the dispatched block is not run.
        controller.playerActions.dispatch { ran = true }
        assertFalse(ran)
        assertNull(controller.playbackControls())
        // Reading endScreenPlugin without a player throws IllegalStateException instead of
        // returning null.
        assertTrue(runCatching { controller.endScreenPlugin }.exceptionOrNull() is IllegalStateException)
    }
}
