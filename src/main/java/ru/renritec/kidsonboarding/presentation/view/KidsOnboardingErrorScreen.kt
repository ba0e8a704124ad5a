/*
 * Draws a full-screen error state for the kids onboarding: a close icon at the top end, an
 * illustration with a title and description in the middle, and a retry button at the bottom. Both
 * actions come from the caller through onCloseClick and onRetryClick, which default to no-ops. The
 * screen keeps no state beyond one remembered interaction source. The outer column consumes stray
 * taps on its background.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.kidsonboarding.R
import ru.renritec.uikit.kids.view.KidsBoxShadowedButton
import ru.renritec.uikit.kids.view.KidsIconButton
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge

@Composable
internal fun KidsOnboardingErrorScreen(
    onCloseClick: () -> Unit = {},
    onRetryClick: () -> Unit = {}
) {
    // Remembered so the same source survives recomposition; it is only passed to the
    // indication-free clickable below, so no ripple is ever drawn.
    val interactionSource = remember { MutableInteractionSource() }
    // SpaceBetween pins the close icon to the top and the retry button to the bottom, leaving the
    // middle block between them. The empty clickable consumes taps on blank areas of the screen
    // without visual feedback.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                RenritecColor.fuchsiaBlue
            )
            .clickable(
                interactionSource,
                indication = null,
                enabled = true,
                onClickLabel = null,
                role = null,
                onClick = {}
            )
            .navigationBarHeightEdgeToEdge()
            .statusBarHeightEdgeToEdge(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Closing is left to the caller; Alignment.End overrides the column's centering so only
        // this icon sits at the trailing edge.
        KidsIconButton(
            iconRes = R.drawable.ic_onboarding_cross,
            onClick = onCloseClick,
            vertical = 8.dp,
            horizontal = 8.dp,
            modifier = Modifier.align(alignment = Alignment.End)
        )

        // Keeps the illustration and both texts together as a single middle item of the outer
        // SpaceBetween layout.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative, so it has no content description; FillWidth scales it to the full width
            // and keeps its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.error_onboarding),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // The title uses the default text style, with 32 sp lines for its 28 sp font.
            Text(
                text = stringResource(id = R.string.kids_something_wrong),
                color = Color.White,
                fontSize = 28.sp,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
            )

            // Explicit color, size, alignment and line height take precedence over the h4 style,
            // so only that style's other attributes apply here.
            Text(
                text = stringResource(id = R.string.kids_onboarding_error_description),
                modifier = Modifier.padding(24.dp, 0.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.h4
            )
        }

        // Padding is applied before fillMaxWidth, so the button spans the width minus 64 dp.
        // heightIn keeps it at least 64 dp tall but lets it grow, and retry is delegated to the
        // caller.
        KidsBoxShadowedButton(
            modifier = Modifier
                .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 32.dp)
                .fillMaxWidth()
                .heightIn(min = 64.dp),
            text = stringResource(id = R.string.kids_onboarding_retry),
            backgroundColor = RenritecColor.pottersClay,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold, FontWeight.SemiBold)),
            onClick = onRetryClick
        )
    }
}
