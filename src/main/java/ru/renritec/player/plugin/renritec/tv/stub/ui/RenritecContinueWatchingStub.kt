/*
 * Shows a full-screen prompt that asks the viewer whether to continue watching. It has a title and
 * two side-by-side buttons over a background image loaded from a drawable. On first display, focus
 * moves to the accept button. The button row keeps D-pad focus inside it. StubButton draws each
 * button and tracks its own focus, so its label turns semi-bold while focused.
 */
package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.player.plugin.renritec.tv.stub.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun RenritecContinueWatchingStub(
    modifier: Modifier = Modifier,
    title: String,
    onAcceptContinueWatching: () -> Unit,
    onDenyContinueWatching: () -> Unit,
) {

    // Remembered so the same requester survives recomposition. It is attached only to the accept
    // button, which makes that button the initial focus target.
    val firstButtonFocusRequester = remember { FocusRequester() }


    // A Unit key runs this effect once, after the first composition, when the requester is already
    // attached to the accept button. Later recompositions do not pull focus back from the deny
    // button.
    LaunchedEffect(Unit) {
        firstButtonFocusRequester.requestFocus()
    }

    // Coil loads the drawable resource by its id. The request is rebuilt on each recomposition,
    // but the painter itself is remembered.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(
            data = R.drawable.stub_background_default
        ).build()
    )
    // The caller's modifier comes first, then a black background. The black shows wherever the
    // image has not drawn yet or does not cover the box.
    Box(
        modifier = modifier.then(Modifier.background(color = Color.Black))
    ) {
        // The image is decorative, so it has no content description and is skipped by
        // accessibility services.
        Image(painter = painter, modifier = Modifier.fillMaxSize(), contentDescription = null)
        // The 490 dp width equals the button row: 230 + 30 + 230 dp. A long title therefore wraps
        // to the same width as the buttons below it.
        Column(
            modifier = Modifier
                .width(490.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                style = TextStyle(
                    color = RenritecColor.white,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.interFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
                text = title,
            )
            VerticalSpacer(height = 40.dp)
            Row(
                modifier = Modifier
                    // Keep focus inside the button row unless it is explicitly exiting
                    .focusProperties {
                        // Focus can still move freely between the two buttons inside the group. A
                        // move that would leave the row, such as pressing left on the first button
                        // or up or down on either button, is cancelled. Only a request with the
                        // Exit direction gets out.
                        onExit = {
                            if (requestedFocusDirection != FocusDirection.Exit) cancelFocusChange()
                        }
                    }
                    .focusGroup(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                StubButton(
                    modifier = Modifier
                        .then(
                            other = Modifier.focusRequester(firstButtonFocusRequester)
                        )
                        .then(
                            other = Modifier.size(
                                width = 230.dp,
                                height = 44.dp
                            )
                        ),
                    text = stringResource(R.string.plugin_renritec_tv_stub_continue_watching_accept),
                    onClick = onAcceptContinueWatching,
                )
                HorizontalSpacer(width = 30.dp)
                // The second button has no focus requester, so it is reached only by moving right
                // from the first. The test tag lets automation find it.
                StubButton(
                    modifier = Modifier
                        .then(other = Modifier.appiumTag("player_from_start_button"))
                        .then(other = Modifier.size(width = 230.dp, height = 44.dp)),
                    text = stringResource(R.string.plugin_renritec_tv_stub_continue_watching_deny),
                    onClick = onDenyContinueWatching,
                )
            }
        }
    }
}

/**
 * The caller's modifier is applied before the focus listener. The container and content colors
 * swap on focus: a translucent white box with white text becomes a white box with near-black text.
 */
@Composable
fun StubButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
) {
    // This local flag exists because the Text inside cannot read the Button's focus state
    // directly. It is flipped only by onFocusChanged below.
    var isFocused by remember { mutableStateOf(false) }

    Button(
        modifier = modifier
            .then(
                other = Modifier.onFocusChanged { isFocused = it.isFocused }
            ),
        onClick = onClick,
        shape = ButtonDefaults.shape(shape = RoundedCornerShape(6.dp)),
        colors = ButtonDefaults.colors(
            containerColor = RenritecColor.whiteTransparent10,
            contentColor = RenritecColor.white,
            focusedContainerColor = RenritecColor.white,
            focusedContentColor = RenritecColor.mainBlack
        ),
        contentPadding = PaddingValues(top = 4.dp),
    ) {
        // The text is as wide as the button, so centered text spans the full button. Only the top
        // content padding is set, which shifts the label down by 4 dp.
        Text(
            modifier = Modifier
                .width(230.dp),
            style = MaterialTheme.typography.subtitle1,
            text = text,
            fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        )
    }
}
