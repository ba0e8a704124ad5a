/*
 * Draws a full-screen TV stub: a cropped background image over black, a centred column with an
 * optional title, an optional date line and a back button, and caller-supplied overlay content on
 * top. Focus goes to the back button once, on first composition, so the remote can press it
 * straight away; `onBackClick` is the only action the screen triggers.
 */
package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import coil3.compose.SubcomposeAsyncImage
import ru.renritec.player.plugin.renritec.tv.stub.R
import ru.renritec.player.plugin.renritec.tv.stub.presentation.StubViewModel
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun RenritecTimerStub(
    modifier: Modifier = Modifier,
    viewState: StubViewModel.StubViewState.TimerStub,
    onBackClick: () -> Unit,
    overlayContent: @Composable BoxScope.() -> Unit,
) {
    // `remember` keeps the same requester across recompositions; a fresh one each time would no
    // longer be tied to the button's `focusRequester` modifier.
    val initialFocusButtonRequester = remember { FocusRequester() }

    // The `Unit` key makes this run only when the stub enters composition, not on every view-state
    // change. Effects run after composition, so the button's modifier is already attached when
    // focus is requested.
    LaunchedEffect(Unit) { initialFocusButtonRequester.requestFocus() }

    Box(
        modifier = modifier.background(RenritecColor.mainBlack),
        contentAlignment = Alignment.TopStart,
    ) {
        // A failed load shows a black fill, the same colour as the container. With no loading
        // slot, the black container shows through until the image arrives.
        SubcomposeAsyncImage(
            model = viewState.backgroundImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            error = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(RenritecColor.mainBlack),
                )
            },
            contentScale = ContentScale.Crop,
        )

        // At a fixed 480dp width, long title or date text wraps onto more lines instead of
        // widening the column.
        Column(
            modifier = Modifier
                .width(480.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A blank title, such as "   ", drops both the text and its 16dp spacer, so the date
            // moves up with no leftover gap.
            if (viewState.title.isNotBlank()) {
                Text(
                    text = viewState.title,
                    style = TextStyle(
                        color = RenritecColor.white,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.interFontFamily,
                        letterSpacing = 0.01.em,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    ),
                )

                VerticalSpacer(height = 16.dp)
            }

            // A blank date is omitted, but the 40dp spacer below stays, so the button keeps its
            // gap even when no text is shown.
            if (viewState.formattedTillDate.isNotBlank()) {
                Text(
                    text = viewState.formattedTillDate,
                    style = TextStyle(
                        color = RenritecColor.white,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.interFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 36.sp,
                    ),
                )
            }

            VerticalSpacer(height = 40.dp)

            ComposeTvButton(
                modifier = Modifier
                    .focusRequester(initialFocusButtonRequester)
                    .height(44.dp),
                text = stringResource(R.string.plugin_renritec_tv_stub_button_back),
                enabledBackgroundColor = RenritecColor.whiteTransparent10,
                enabled = true,
                onClick = onBackClick,
            )
        }

        // Composed last inside the Box, the overlay draws above the image and column, and it is
        // placed at TopStart unless it aligns itself.
        overlayContent()
    }
}
