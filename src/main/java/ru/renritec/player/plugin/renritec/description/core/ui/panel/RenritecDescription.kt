// Written from its caller SeekControls: the description's panel buttons in the timebar's row (the features with a
// player panel button, the controller's start buttons), shown while visible and the description is loaded.
package ru.renritec.player.plugin.renritec.description.core.ui.panel

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController

@Composable
fun RenritecDescription(
    modifier: Modifier,
    isVisible: Boolean,
    controller: RenritecDescriptionController,
) {
    if (!isVisible || controller.descriptionState.collectAsState().value != RenritecDescriptionController.DescriptionState.Available) return
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        controller.startButtons().collectAsState().value.forEach { it.FeaturePlayerPanelButton(Modifier) }
    }
}
