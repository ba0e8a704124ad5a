/*
 * Shows a full-screen player-failure placeholder: a one-line message above a button whose click
 * goes to the caller's reinitialize callback. Both texts share one bold, centred, light-grey style
 * and are drawn through AutoSizeText with maxLines set to 1. The button comes from the material
 * library, not material3.
 */
package ru.renritec.player.plugin.renritec.stub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.appium.appiumTag as tag
import ru.renritec.player.plugin.renritec.stub.R
import ru.renritec.uikit.theme.RenritecColors
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The reinitialize callback has no default, so every caller must supply one.
 */
@Composable
fun RenritecPlayerFailureStub(
    modifier: Modifier = Modifier,
    onPlayerReinitializeClick: () -> Unit
) {
    // fillMaxSize is chained after the caller's modifier, so the column fills its available space
    // even if the caller passes no size. Padding comes after background, so the 4 dp inset stays
    // inside the coloured area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = RenritecColors.background)
            .padding(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The style is built inside the column and shared by both texts. A letter spacing of -0.03
        // em at 16 sp works out to about -0.48 sp.
        val textStyle = TextStyle(
            color = Color.LightGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.03).em,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        // The column aligns children to Start, but this text and the button each centre themselves
        // through their own align modifier.
        AutoSizeText(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = stringResource(id = R.string.vp_player_not_available),
            style = textStyle,
            maxLines = 1,
        )
        VerticalSpacer(16.dp)
        // No enabled argument is passed, so the button keeps its default enabled state. The
        // disabled colours from extendedColors() only apply if that state changes.
        Button(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .tag(tag = "renritec_stub_button"),
            onClick = onPlayerReinitializeClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = RenritecColors.buttonBackground,
                contentColor = RenritecColors.buttonBackground,
                disabledBackgroundColor = extendedColors().disabledContainer,
                disabledContentColor = extendedColors().disabledContent,
            ),
        ) {
            // The label reuses textStyle, including its explicit LightGray colour, rather than
            // taking a style from the button.
            AutoSizeText(
                modifier = Modifier.tag(tag = "renritec_stub_button_text"),
                text = stringResource(id = R.string.vp_player_reinitialize),
                style = textStyle,
                maxLines = 1,
            )
        }
    }
}

/**
 * Previews the stub with no theme wrapper and an empty reinitialize callback.
 */
@Composable
private fun RenritecPlayerFailureStubPreview() {
    RenritecPlayerFailureStub(
        modifier = Modifier.fillMaxSize(),
        onPlayerReinitializeClick = {},
    )
}
