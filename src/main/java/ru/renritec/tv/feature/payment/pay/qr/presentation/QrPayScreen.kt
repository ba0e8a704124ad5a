/*
 * Renders a full-screen TV payment page with three parts: a QR image built from the view model's
 * link, title and subtitle text beside it, and a focusable footer line at the bottom. QrPayScreen
 * gets QrPayViewModel from Koin and collects its view state. It calls init one frame after
 * entering composition, and it sends the back key, footer click and QR generation timing callbacks
 * to the view model. Content shows only a fullscreen loader while the state is loading; otherwise
 * it lays out the QR row, a flexible spacer and the footer. FooterText builds a styled annotated
 * string and takes focus through the caller's FocusRequester when it first enters composition,
 * which happens only after loading has finished.
 */
package ru.renritec.tv.feature.payment.pay.qr.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.withFrameNanos
import org.koin.compose.viewmodel.koinViewModel
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R as UiKitTvR
import ru.renritec.uikit.tv.loaders.TvFullscreenLoader
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun QrPayScreen(
    title: String,
    subtitle: String,
    footerText: String,
    focusRequester: FocusRequester,
) {
    val viewModel: QrPayViewModel = koinViewModel()
    // The state is read through a delegate, so each new view state recomposes this function and
    // the values passed into Content.
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // Initialization is deferred until the next frame
    LaunchedEffect(key1 = Unit) {
        // The Unit key makes the effect run once each time the screen enters composition and not
        // on recomposition, so init is not repeated when the state changes.
        withFrameNanos {
            viewModel.init()
        }
    }

    // While this screen is composed, back presses are consumed here and the view model decides the
    // outcome.
    BackHandler {
        viewModel.onBackClick()
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(UiKitTvR.color.main_black)
    ) {
        // The timing callbacks are passed as method references, so the view model is told when QR
        // generation starts and stops.
        Content(
            isLoading = state.isLoading,
            qrLink = state.qrLink,
            title = title,
            subtitle = subtitle,
            footerText = footerText,
            requester = focusRequester,
            onFooterClick = viewModel::onFooterClick,
            onQrGenerationStart = viewModel::startQrGenerationMeasure,
            onQrGenerationStop = viewModel::stopQrGenerationMeasure,
        )
    }
}

@Composable
private fun Content(
    isLoading: Boolean,
    qrLink: String,
    title: String,
    subtitle: String,
    footerText: String,
    requester: FocusRequester,
    onFooterClick: () -> Unit,
    onQrGenerationStart: () -> Unit,
    onQrGenerationStop: () -> Unit,
) {
    // Returning early means nothing below is composed while loading, including the footer and its
    // focus request.
    if (isLoading) {
        TvFullscreenLoader()
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 60.dp, top = 60.dp, end = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Box draws its children in order, so the 320dp border lies beneath the 280dp QR and
            // leaves a 20dp ring visible on each side ((320 - 280) / 2).
            Box {
                Image(
                    painter = painterResource(UiKitTvR.drawable.qr_code_border),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(320.dp)
                )
                // The bitmap is requested at 360dp but drawn into a 280dp area with FillBounds, so
                // it is scaled by about 0.78 before the 25dp rounded clip is applied.
                Image(
                    painter = rememberQrBitmapPainter(
                        content = qrLink,
                        sizeDp = 360.dp,
                        paddingDp = 1.dp,
                        startMeasure = onQrGenerationStart,
                        stopMeasure = onQrGenerationStop,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(280.dp)
                        .clip(RoundedCornerShape(25.dp)),
                    contentScale = ContentScale.FillBounds,
                )
            }

            HorizontalSpacer(50.dp)

            RightSideText(
                title = title,
                subtitle = subtitle,
            )
        }

        // This weight takes all leftover height and pushes the footer to the bottom of the column,
        // whose padding has no bottom part.
        Spacer(
            modifier = Modifier.weight(1f),
        )

        FooterText(
            footerText = footerText,
            requester = requester,
            onClick = onFooterClick,
        )

        // This spacer supplies the bottom gap that the column's padding leaves out.
        VerticalSpacer(15.dp)
    }
}

/**
 * Being non-restartable, it has no restart scope of its own and runs again only when Content
 * recomposes.
 */
@NonRestartableComposable
@Composable
private fun RightSideText(
    title: String,
    subtitle: String,
) {
    Column {
        // The leading 50dp gap sets the title lower than the top edge of the QR.
        VerticalSpacer(50.dp)

        Text(
            text = title,
            color = RenritecColor.white,
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            letterSpacing = 0.em,
            lineHeight = 36.sp,
        )

        VerticalSpacer(16.dp)

        Text(
            text = subtitle,
            color = RenritecColor.grey20,
            style = MaterialTheme.typography.subtitle1,
            fontFamily = FontFamily.interFontFamily,
        )

        VerticalSpacer(50.dp)

        Text(
            text = stringResource(id = R.string.qr_paid_subscriptions_qr_scan),
            color = RenritecColor.white,
            style = MaterialTheme.typography.subtitle1,
            fontFamily = FontFamily.interFontFamily,
        )
    }
}

@Composable
private fun FooterText(
    footerText: String,
    requester: FocusRequester,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The footer resource and the caller's text are joined before styling, so all span offsets are
    // measured on the combined string.
    val baseText = stringResource(id = R.string.qr_paid_subscriptions_payment_footer) + footerText
    val linkText = stringResource(id = R.string.qr_paid_subscriptions_payment_terms_of_service)
    val linkColor = RenritecColor.white

    // The link offsets come from the first occurrence of the terms text inside baseText, so the
    // footer string must contain that text exactly. The grey span covers every character, and the
    // link span added after it overrides the colour on its part.
    val text = buildAnnotatedString {
        append(baseText)
        addStyle(
            style = SpanStyle(
                color = RenritecColor.grey20,
            ),
            start = 0,
            end = baseText.length
        )

        // The terms of service part is shown as an underlined link
        addStyle(
            style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
            start = baseText.indexOf(linkText),
            end = baseText.indexOf(linkText) + linkText.length
        )
    }

    // focusRequester comes before focusable so the caller's requester targets this node. Both
    // indications are null, so focus and press show no visual feedback.
    Text(
        modifier = Modifier
            .focusRequester(requester)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
            .focusable()
            .indication(interactionSource, null),
        text = text,
        color = RenritecColor.grey40,
        style = MaterialTheme.typography.overline,
        textAlign = TextAlign.Start,
        fontFamily = FontFamily.interFontFamily,
    )

    // This runs once when the footer first composes, which is after loading ends, and moves focus
    // onto it.
    LaunchedEffect(key1 = Unit) {
        requester.requestFocus()
    }
}
