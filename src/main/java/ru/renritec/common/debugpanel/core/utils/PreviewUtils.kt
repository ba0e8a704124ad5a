/*
 * Wraps composable content in either the main day/night theme or the kids theme, each on a Surface
 * painted with that theme's background colour; the two functions differ only in the theme.
 */
package ru.renritec.common.debugpanel.core.utils

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Composable
fun PreviewContainerMain(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    RenritecThemeDayNight {
        // The Surface sits inside the theme call, so MaterialTheme.colors reads that theme's
        // palette rather than the defaults.
        Surface(modifier = modifier, color = MaterialTheme.colors.background) {
            content()
        }
    }
}

@Composable
fun PreviewContainerKids(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    KidsTheme {
        Surface(modifier = modifier, color = MaterialTheme.colors.background) {
            content()
        }
    }
}
