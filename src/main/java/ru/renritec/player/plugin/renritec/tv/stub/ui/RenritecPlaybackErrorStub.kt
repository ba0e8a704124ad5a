/*
 * Draws a full-screen playback error screen for TV. Coil loads a cropped background image, and a
 * centred column sits over it with an optional title, an optional subtitle and a back button. The
 * caller's overlay is drawn on top. On first composition, focus moves to the back button so the
 * remote can press it at once.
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
import androidx.compose.ui.graphics.Color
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
fun RenritecPlaybackErrorStub(
    modifier: Modifier = Modifier,
    viewState: StubViewModel.StubViewState.PlaybackErrorStub,
    onBackClick: () -> Unit,
    overlayContent: @Composable BoxScope.() -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the effect and the button
    // modifier share the same instance.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs only once, when the stub enters composition. It starts after that
    // composition is applied, when the button below already carries this requester.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // The black background shows while the image loads, and also after a failed load, because the
    // error slot draws nothing.
    Box(
        modifier = modifier.background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop fills the whole box and trims the image edges when the aspect ratios differ, so no
        // bars appear.
        SubcomposeAsyncImage(
            model = viewState.backgroundImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            // Nothing is drawn when the background fails to load
            error = { },
            contentScale = ContentScale.Crop,
        )
        // The fixed 480dp width makes long text wrap inside a block that is centred in the box,
        // whatever the box's TopStart default.
        Column(
            modifier = Modifier
                .width(480.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Null, empty or whitespace-only titles such as "  " are skipped, and the 12dp spacer
            // is skipped with them.
            viewState.title?.takeUnless { it.isBlank() }?.let { title ->
                Text(
                    text = title,
                    style = TextStyle(
                        color = RenritecColor.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.interFontFamily,
                        letterSpacing = 0.01.em,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                )
                VerticalSpacer(12.dp)
            }

            // The subtitle follows the same blank rule. It has no spacer of its own, because the
            // 40dp gap below follows it.
            viewState.subtitle?.takeUnless { it.isBlank() }?.let { subtitle ->
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = RenritecColor.Grey20,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.interFontFamily,
                        letterSpacing = 0.02.em,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                    )
                )
            }

            // This spacer is unconditional, so the button keeps a 40dp gap even when both texts
            // are absent.
            VerticalSpacer(40.dp)

            // This button takes the initial focus, and a click calls onBackClick with no other
            // handling.
            ComposeTvButton(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .height(44.dp),
                text = stringResource(R.string.plugin_renritec_tv_stub_button_back),
                enabledBackgroundColor = RenritecColor.WhiteTransparent10,
                onClick = onBackClick,
            )
        }
        // The overlay is composed last in the Box, so it draws above the image and the column. It
        // can place itself with BoxScope alignment.
        overlayContent()
    }
}
