// Written from its callers (the TV program feature and the action buttons widget that draws it).
package ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeature

/** A description feature with a button in the description's row of action buttons. */
interface ActionButtonFeature : DescriptionPluginFeature {
    /** The button is drawn while this holds true. */
    val visibleState: StateFlow<Boolean>

    @Composable
    fun ActionButton(modifier: Modifier)
}
