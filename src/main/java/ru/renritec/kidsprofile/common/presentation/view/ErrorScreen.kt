/*
 * Draws a full-screen error view: a surface in the given color holding a vertically scrollable
 * box, with an optional close app bar aligned to the top and an optional error message in the
 * center.
 */
package ru.renritec.kidsprofile.common.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.view.appbar.KidsCloseAppBar
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge

/**
 * With every default left in place, the screen uses the theme background and shows only the close
 * bar, whose click does nothing.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.background,
    error: String? = null,
    isCloseButtonVisible: Boolean = true,
    onCloseClicked: () -> Unit = {},
) {
    Surface(
        modifier = modifier
            .navigationBarHeightEdgeToEdge()
            .statusBarHeightEdgeToEdge(),
        color = color,
    ) {
        // Fills the surface, scrolls vertically and keeps content off the sides with the theme's
        // large spacing; children place themselves through Box alignment.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = MaterialTheme.spacing.large)
                .navigationBarHeightEdgeToEdge()
                .statusBarHeightEdgeToEdge()
        ) {
            if (isCloseButtonVisible) {
                // The title is empty, so the bar carries only its navigation icon, which forwards
                // clicks to onCloseClicked.
                KidsCloseAppBar(
                    title = "",
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 16.dp)
                        .align(alignment = Alignment.TopCenter),
                    onNavigationIconClick = onCloseClicked,
                )
            }
            // A null or empty error draws no text, and the check smart-casts error to a non-null
            // String for Text.
            if (!error.isNullOrEmpty()) {
                Text(
                    text = error,
                    modifier = Modifier.align(Alignment.Center),
                    color = RenritecColor.grayBlue100,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
