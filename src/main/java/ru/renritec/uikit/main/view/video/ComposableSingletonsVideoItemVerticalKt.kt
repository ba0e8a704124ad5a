/*
 * Holds one composable lambda, created once when the object is initialized, that draws a vertical
 * video item with fixed sample values. The item is stretched to full width inside a Box filled
 * with the current theme's background color.
 */
package ru.renritec.uikit.main.view.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$VideoItemVerticalKt` {

    // Preview content: a vertical video item on the theme background
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(2121592969, false, @Composable {
        // The theme background fill and TopStart alignment place the full-width item at the top of
        // the Box against the active theme's color.
        Box(
            modifier = Modifier.background(color = MaterialTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            // previewModifier fixes the media area at 120 by 80 dp while fillMaxWidth stretches
            // the whole item. Inner spacing goes through the padding parameter as 16 dp horizontal
            // and 16 dp vertical rather than as a modifier. Both placeholder and duration are
            // null.
            VideoItemVertical(
                modifier = Modifier.fillMaxWidth(),
                previewModifier = Modifier.size(120.dp, 80.dp),
                imageUrl = "",
                placeholder = null,
                showAgeLimit = false,
                ageLimit = "12+",
                showAuthor = true,
                duration = null,
                author = "Author Name",
                showTitle = true,
                title = "Video Title",
                showStats = true,
                stats = "1 млн. просмотров - Только что",
                padding = PaddingValues(16.dp, 16.dp)
            )
        }
    }) as Function2<Composer, Int, Unit>
}
