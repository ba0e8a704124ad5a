/*
 * Draws an age-restriction overlay: a translucent column with a large title, a centred subtitle
 * and an outlined confirm button. The column is made clickable with no ripple, and the button
 * hands its click directly to the caller's callback. Layout, colours and padding can be overridden
 * through parameters, and each element carries a test tag.
 */
package ru.renritec.player.plugin.renritec.stub.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.appium.appiumTag as tag
import ru.renritec.uikit.theme.RenritecColors
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.utils.clickableWithoutIndication as clickableNoRipple
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The default background is black at 80% alpha. The default callback does nothing, so the button
 * has no effect unless a caller passes one.
 */
@Composable
fun RenritecAgeRestrictionStub(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black.copy(alpha = 0.8f),
    contentPaddings: PaddingValues = PaddingValues(horizontal = 14.dp, vertical = 8.dp),
    onAcceptAgeRestrictionClick: () -> Unit = {},
) {
    // Modifier order matters: the background is drawn before padding, so the colour also fills the
    // padded border. Padding comes after the clickable modifier, so taps on the padding count as
    // well.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .clickableNoRipple()
            .padding(contentPaddings)
            .tag(tag = "renritec_stub_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title sets no textAlign, unlike the subtitle. If it wraps, its lines are
        // start-aligned, while the column only centres the Text as a whole.
        Text(
            modifier = Modifier.tag(tag = "renritec_stub_title"),
            text = stringResource(id = R.string.vp_over_18_title),
            fontSize = 45.sp,
            color = RenritecColors.textPrimary,
        )

        VerticalSpacer(4.dp)
        Text(
            modifier = Modifier.tag(tag = "renritec_stub_subtitle"),
            text = stringResource(id = R.string.vp_over_18_subtitle),
            fontSize = 12.sp,
            color = RenritecColors.textPrimary,
            textAlign = TextAlign.Center,
        )

        VerticalSpacer(20.dp)
        // This is the same test tag as the reinitialize button in RenritecPlayerFailureStub. Lookups
        // by tag alone cannot tell the two stubs apart.
        OutlinedButton(
            modifier = Modifier.tag(tag = "renritec_stub_button"),
            onClick = onAcceptAgeRestrictionClick,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = Color.White,
            ),
            border = BorderStroke(1.dp, RenritecColors.textPrimary),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        ) {
            // The button's content padding is zero, so any space around this label comes only from
            // the button's own minimum size.
            Text(
                text = stringResource(id = R.string.vp_over_18_confirm_button),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Renders the stub with every default inside RenritecTheme, so the button uses the empty callback.
 */
@Composable
private fun RenritecAgeRestrictionStubPreview() {
    RenritecTheme {
        RenritecAgeRestrictionStub()
    }
}
