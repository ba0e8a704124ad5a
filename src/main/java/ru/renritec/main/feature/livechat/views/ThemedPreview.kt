/*
 * Wraps preview content in the day/night theme and a rectangular background coloured from the
 * theme's extended colors, so previewed composables appear on a themed surface.
 */
package ru.renritec.main.feature.livechat.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

@Composable
internal fun ThemedPreview(content: @Composable () -> Unit) {
    RenritecThemeDayNight {
        // By default the Box sizes itself to its content, so the background covers only the area
        // the content occupies.
        Box(
            modifier = Modifier
                .background(
                    color = extendedColors().neutral1to900,
                    shape = RectangleShape,
                ),
        ) {
            content()
        }
    }
}
