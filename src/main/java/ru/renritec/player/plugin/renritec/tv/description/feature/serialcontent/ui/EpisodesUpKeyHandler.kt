/*
 * Handles key events for the episodes area: an Up-arrow press moves focus up and consumes the
 * event, while other keys and key releases are returned as unhandled.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class EpisodesUpKeyHandler(
    private val focusManager: FocusManager
) : (KeyEvent) -> Boolean {
    override operator fun invoke(it: KeyEvent): Boolean = onKeyEvent(it)

    private fun onKeyEvent(it: KeyEvent): Boolean {
        // Only KeyDown is matched, so the release of the same key is not consumed here.
        return if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp) {
            focusManager.moveFocus(FocusDirection.Up)
            true
        } else {
            false
        }
    }
}
