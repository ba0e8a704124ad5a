/*
 * Draws the full-screen TV stub shown when the player fails: a black box with a background image,
 * and a centered 480 dp column with a message and a back button. The caller supplies the focus
 * requester, which is attached to the button so the caller can move D-pad focus onto it. Clicks go
 * straight to onBackClick.
 */
package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import ru.renritec.player.plugin.renritec.tv.stub.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Calling requestFocus on focusRequester works only after this composable has been composed,
 * because the requester is attached to the button here. The modifier parameter applies only to the
 * outer box.
 */
@Composable
public fun RenritecPlayerFailureStub(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    onBackClick: () -> Unit,
) {
    // The black background shows wherever the image leaves gaps, for example around it when it is
    // scaled to fit a screen with a different aspect ratio.
    Box(modifier = modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.stub_background_default),
            contentDescription = null
        )
        Column(
            modifier = Modifier
                .width(480.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With maxLines 3 and a 24 sp line height, the message is at most 72 sp tall; longer
            // text is cut off.
            Text(
                modifier = Modifier,
                text = stringResource(id = R.string.plugin_renritec_tv_stub_player_failure_subtitle),
                maxLines = 3,
                style = TextStyle(
                    fontFamily = FontFamily.interFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    letterSpacing = 0.01.em,
                    color = RenritecColor.white,
                    textAlign = TextAlign.Center,
                ),
            )
            VerticalSpacer(height = 40.dp)
            // The label comes from a string resource id, not from a text argument.
            ComposeTvButton(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .height(44.dp),
                id = R.string.plugin_renritec_tv_stub_button_back,
                enabledBackgroundColor = RenritecColor.whiteTransparent10,
                iconRes = R.drawable.ic_plugin_renritec_tv_stub_back,
                onClick = onBackClick,
            )
        }
    }
}
