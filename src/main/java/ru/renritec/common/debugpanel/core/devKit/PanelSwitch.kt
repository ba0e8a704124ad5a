/*
 * Draws a labelled on/off row for a debug panel: a title that fills the free width, a fixed gap,
 * and a Material 3 switch whose checked track takes the Material primary colour. The caller holds
 * the state and gets every requested change through onSwitched, from the switch or from a tap on
 * the row. Two previews show the row in the main and kids preview containers.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.common.debugpanel.core.utils.PreviewContainerKids
import ru.renritec.common.debugpanel.core.utils.PreviewContainerMain
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun PanelSwitch(
    title: String,
    isSwitched: Boolean,
    onSwitched: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    switchOnWidgetClick: Boolean = true,
    minHeight: Dp = 56.dp,
    horizontalPadding: Dp = 0.dp,
) {
    // Remembered so the same source lasts across recompositions; with indication set to null, a
    // row tap shows no ripple.
    val source = remember { MutableInteractionSource() }
    // A row tap sends the opposite of the current value, so isSwitched true sends false. The
    // clickable comes after the padding, so the horizontal padding strip takes no taps. With
    // switchOnWidgetClick false, only the switch itself toggles.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = minHeight)
            .padding(horizontal = horizontalPadding)
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = switchOnWidgetClick,
                onClick = { onSwitched(!isSwitched) }
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all leftover width, which pushes the switch to the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f)
        )
        HorizontalSpacer(24.dp)
        // The switch passes its own new value straight to onSwitched.
        Switch(
            checked = isSwitched,
            onCheckedChange = onSwitched,
            colors = SwitchDefaults.colors(
                checkedTrackColor = MaterialTheme.colors.primary
            )
        )
    }
}

@Preview
@Composable
private fun PanelSwitchMainPreview() {
    PreviewContainerMain {
        PanelSwitch(
            title = "Test device id",
            isSwitched = true,
            onSwitched = {},
        )
    }
}

@Preview
@Composable
private fun PanelSwitchKidsPreview() {
    PreviewContainerKids {
        PanelSwitch(
            title = "Test device id",
            isSwitched = true,
            onSwitched = {},
        )
    }
}
