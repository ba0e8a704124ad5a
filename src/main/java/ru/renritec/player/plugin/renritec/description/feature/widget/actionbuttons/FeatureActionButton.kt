// Written from its caller (FeatureActionButtonsWidget draws each button with its test tag).
package ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A button in the description's row of feature action buttons. */
interface FeatureActionButton {
    /** The tag the button's element carries for UI tests. */
    val testTag: String

    @Composable
    fun Content(modifier: Modifier)
}
