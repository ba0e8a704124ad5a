/*
 * Previews the tooltip in the day/night theme over a gray box, with no offset and a dismiss
 * callback that does nothing.
 */
package ru.renritec.uikit.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset

import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Composable
@Preview
private fun DownloadVideoTooltipPreview() {
    RenritecThemeDayNight {
        // background
        Box(modifier = Modifier.background(color = Color.Gray, shape = RectangleShape)) {
            // A zero offset replaces the default upward shift, so the popup sits at the top center
            // of the box.
            DownloadVideoTooltip(
                offset = IntOffset.Zero
            ) {
                //no on dismiss
            }
        }
    }
}
