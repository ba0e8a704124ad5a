/*
 * Draws a full-screen loading state: a fuchsia-blue box with a white 100dp spinner in the middle
 * and a close icon button in the top end corner. The button only forwards taps to onClose, which
 * defaults to a no-op, so a caller that passes nothing gets a button that does nothing.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.renritec.kidsonboarding.R
import ru.renritec.uikit.kids.view.KidsIconButton
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge

@Composable
internal fun KidsOnboardingLoadingScreen(
    onClose: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RenritecColor.FuchsiaBlue),
        contentAlignment = Alignment.TopStart
    ) {
        // The explicit align overrides the box's TopStart content alignment, so the spinner stays
        // centred.
        CircularProgressIndicator(
            modifier = Modifier
                .height(100.dp)
                .width(100.dp)
                .align(Alignment.Center),
            color = Color.White
        )

        // Modifier order matters here: statusBarHeightEdgeToEdge comes before the 8dp start and
        // 16dp end padding, so that padding is applied on top of whatever it sets.
        KidsIconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarHeightEdgeToEdge()
                .padding(start = 8.dp, end = 16.dp),
            iconRes = R.drawable.ic_onboarding_cross,
            vertical = 0.dp,
            horizontal = 0.dp,
            onClick = { onClose() }
        )
    }
}
