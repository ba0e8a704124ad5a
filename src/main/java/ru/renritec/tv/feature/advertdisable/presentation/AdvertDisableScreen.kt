/*
 * Draws a full-screen TV page with a background image, an optional QR code, an optional title and
 * description, and one back button, all centered in a 380dp-high row. The caller supplies the
 * texts, the QR payload and a FocusRequester that is attached to the button. A null value leaves
 * out the QR block, the title or the description, and a null button text falls back to the go_back
 * string. A loading indicator is layered on top and follows showProgress, which the QR painter's
 * onQrGenerated callback clears. Focus moves out of the text column are cancelled.
 */
package ru.renritec.tv.feature.advertdisable.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.tv.feature.advertdisable.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun AdvertDisableScreen(
    modifier: Modifier = Modifier,
    qrCodeData: String?,
    title: String?,
    description: String?,
    buttonText: String?,
    focusRequester: FocusRequester,
    onBackButtonClick: () -> Unit
) {
    // Starts true. Only the QR painter's onQrGenerated callback sets it to false.
    var showProgress by remember { mutableStateOf(true) }

    // TopStart applies only to children without their own align, which here means the progress
    // indicator; the Row centers itself.
    Box(
        modifier = modifier
            .fillMaxSize()
            .paint(painterResource(R.drawable.advert_disable_screen_background)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .height(380.dp)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a QR the row is 334 + 50 + 412 = 796dp wide. Without one, only the spacer and
            // the column remain (50 + 412 = 462dp), still centered as a whole.
            if (qrCodeData != null) {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Box sizes to its largest child, this 334dp border, so the 290dp QR
                    // centered inside it leaves a 22dp frame on each side ((334 - 290) / 2).
                    Image(
                        painterResource(ru.renritec.uikit.tv.R.drawable.qr_code_border),
                        null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(334.dp)
                    )
                    // The bitmap is requested at 360.dp but drawn into a 290.dp box with
                    // FillBounds, so it is scaled down to fit; the measure callbacks are no-ops.
                    Image(
                        painter = rememberQrBitmapPainter(qrCodeData, 360.dp, 1.dp,
                            onQrGenerated = {
                                showProgress = false
                            },
                            startMeasure = {},
                            stopMeasure = {},
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(290.dp)
                            .clip(RoundedCornerShape(25.dp)),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }

            // Unconditional, so the column keeps its 50dp gap even when there is no QR.
            HorizontalSpacer(50.dp)

            Column(
                modifier = Modifier
                    .width(412.dp)
                    // Keep focus inside the column
                    .focusProperties {
                        // focusGroup below makes the column one focus group, so this runs whenever
                        // a D-pad move would take focus out of it, and cancelFocusChange leaves
                        // focus where it was.
                        onExit = {
                            cancelFocusChange()
                        }
                    }
                    .focusGroup(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (title != null) {
                    // The top gap exists only with a title. With both texts, the fixed gaps add 50
                    // + 24 + 50 + 60 = 184dp plus the 44dp button, before text heights, and the
                    // column is centered vertically in the 380dp row.
                    VerticalSpacer(50.dp)
                    Text(
                        text = title,
                        color = RenritecColor.white,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.interFontFamily,
                        lineHeight = 28.sp
                    )
                    VerticalSpacer(24.dp)
                }
                if (description != null) {
                    Text(
                        text = description,
                        color = RenritecColor.white,
                        fontSize = 16.sp,
                        fontFamily = FontFamily.interFontFamily,
                        lineHeight = 21.sp,
                    )
                    VerticalSpacer(50.dp)
                }
                // Attaching the caller's requester here lets the caller move focus onto this
                // button.
                ComposeTvButton(
                    modifier = Modifier
                        .height(44.dp)
                        .focusRequester(focusRequester),
                    text = buttonText ?: stringResource(R.string.go_back),
                    enabled = true,
                    onClick = onBackButtonClick
                )
                VerticalSpacer(60.dp)
            }
        }
        // Drawn after the Row, so it sits above the QR and text; it recomposes with showProgress
        // when the QR callback clears it.
        SimpleCircularProgressIndicator(
            showProgress,
            colorResource(ru.renritec.uikit.tv.R.color.main_black),
            Modifier,
            colorResource(ru.renritec.uikit.tv.R.color.blue),
            80.dp,
            6.dp,
        )
    }
}
