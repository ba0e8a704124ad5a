/*
 * Draws a full-screen age-restriction stub: a background image, a centered subtitle, and deny and
 * accept buttons that pass their clicks to the caller's callbacks. When the stub first appears,
 * focus goes to the deny button. The button row then holds focus except on an exit request.
 * Overlay content from the caller is drawn last, on top of everything.
 */
package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import ru.renritec.player.plugin.renritec.tv.stub.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Apart from the focus requester, the stub keeps no state. The caller decides what accept and deny
 * do, and the caller's modifier sets the stub's size.
 */
@Composable
fun RenritecAgeRestrictionStub(
    modifier: Modifier = Modifier,
    onAcceptAgeRestrictionClick: () -> Unit,
    onDenyAgeRestrictionClick: () -> Unit,
    overlayContent: @Composable BoxScope.() -> Unit,
) {
    // Remembered so that the same requester stays attached to the deny button across
    // recompositions.
    val requester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the stub enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }

    // TopStart only affects children that don't align themselves, and the column centers itself
    // explicitly.
    Box(
        modifier = modifier.background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {

        // The image is decorative, so it has no content description, and it stretches to the Box's
        // size.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(R.drawable.stub_background_default),
            contentDescription = null,
        )

        // The fixed 480 dp width makes a long subtitle wrap into centered lines instead of
        // spanning the screen.
        Column(
            modifier = Modifier
                .width(480.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.plugin_renritec_tv_stub_age_restriction_subtitle),
                style = TextStyle(
                    color = RenritecColor.white,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.interFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
            )

            VerticalSpacer(height = 40.dp)

            Row(
                modifier = Modifier
                    // Keep focus inside the buttons unless focus leaves the group entirely
                    .focusProperties {
                        // A directional move out of the row, such as pressing up or down, is
                        // cancelled. Only a FocusDirection.Exit request lets focus leave the
                        // group.
                        onExit = {
                            if (requestedFocusDirection != FocusDirection.Exit) {
                                cancelFocusChange()
                            }
                        }
                    }
                    .focusGroup(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Deny comes first and gets the initial focus, so a viewer who presses select at
                // once declines rather than accepts.
                ComposeTvButton(
                    modifier = Modifier
                        .focusRequester(requester)
                        .height(44.dp),
                    id = R.string.plugin_renritec_tv_stub_age_restriction_deny,
                    enabledBackgroundColor = RenritecColor.whiteTransparent10,
                    onClick = onDenyAgeRestrictionClick,
                    enabled = true,
                )

                HorizontalSpacer(width = 20.dp)

                // Accept is reached by moving right from deny.
                ComposeTvButton(
                    modifier = Modifier.height(44.dp),
                    id = R.string.plugin_renritec_tv_stub_age_restriction_accept,
                    enabledBackgroundColor = RenritecColor.whiteTransparent10,
                    onClick = onAcceptAgeRestrictionClick,
                    enabled = true,
                )
            }
        }

        // Drawn after the image and the column, so it lies above them and can use BoxScope
        // alignment.
        overlayContent()
    }
}
