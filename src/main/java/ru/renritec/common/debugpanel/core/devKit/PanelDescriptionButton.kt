/*
 * Debug panel row with a description on the left and a PanelButton on the right, plus main and
 * kids previews. The button and the 24 dp spacer are measured first. The weighted description then
 * takes all remaining width, so long text wraps while the button keeps its own size.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.common.debugpanel.core.utils.PreviewContainerKids
import ru.renritec.common.debugpanel.core.utils.PreviewContainerMain
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun PanelDescriptionButton(
    description: String,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = 56.dp,
    horizontalPadding: Dp = 0.dp,
    enabled: Boolean = true
) {
    // The caller's modifier comes first, so its constraints wrap the minimum height and padding
    // added here. The 56 dp default minimum only grows the row when the content is shorter.
    Row(
        modifier = modifier
            .defaultMinSize(
                minHeight = minHeight
            )
            .padding(
                horizontal = horizontalPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        Text(description, Modifier.weight(1f))
        HorizontalSpacer(24.dp)
        // enabled reaches only the button; the description text looks the same either way.
        PanelButton(buttonText, onClick, enabled = enabled)
    }
}

@Preview(name = "PanelDescriptionButtonMain")
@Composable
private fun PanelDescriptionButtonMainPreview() {
    PreviewContainerMain {
        PanelDescriptionButton(
            description = "description",
            buttonText = "Инкрементировать",
            onClick = {}
        )
    }
}

@Preview(name = "PanelDescriptionButtonKids")
@Composable
private fun PanelDescriptionButtonKidsPreview() {
    PreviewContainerKids {
        PanelDescriptionButton(
            description = "description",
            buttonText = "Инкрементировать",
            onClick = {}
        )
    }
}
