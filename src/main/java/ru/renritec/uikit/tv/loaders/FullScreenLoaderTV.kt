/*
 * Shows a centered circular progress spinner that fills all the space its parent allows, drawn in
 * the theme's blue with square stroke ends.
 */
package ru.renritec.uikit.tv.loaders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun TvFullscreenLoader(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first and fillMaxSize is added after it, so Center
    // alignment places the 80 dp spinner in the middle of the whole area.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is given, so the indicator spins indefinitely.
        CircularProgressIndicator(
            modifier = Modifier.size(80.dp),
            color = RenritecColor.blue,
            strokeWidth = 8.dp,
            strokeCap = StrokeCap.Square
        )
    }
}
