/*
 * Holds one composable lambda, created once when the object is initialized, that draws a
 * horizontal video item with fixed sample values. The item sits inside a Box filled with the
 * current theme's background color.
 */
package ru.renritec.uikit.main.view.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$VideoItemHorizontalKt` {

    // Preview content: a horizontal video item on the theme background
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1102806445, false, @Composable {
        // Painting MaterialTheme.colors.background and aligning to TopStart keeps the item in the
        // top-left corner against the active theme's color.
        Box(
            modifier = Modifier.background(color = MaterialTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            // Null imageUrl and duration cover the empty-media case. The "12+" ageLimit is
            // supplied even though showAgeLimit is false, while the title, stats and author flags
            // are all true.
            VideoItemHorizontal(
                modifier = Modifier.padding(16.dp),
                imageUrl = null,
                showAgeLimit = false,
                ageLimit = "12+",
                duration = null,
                title = "Video Title",
                showTitle = true,
                stats = "1 млн. просмотров - Только что",
                showStats = true,
                author = "Author Name",
                showAuthor = true,
            )
        }
    }) as Function2<Composer, Int, Unit>
}
