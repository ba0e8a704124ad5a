/*
 * Draws the TV QR sign-in screen that also offers a safe-mode toggle. SafeModeQrScreen collects
 * the view state from QrViewModel and hands plain values and callbacks to the stateless Content,
 * which lays out the title, the QR image, two numbered instruction steps, the phone sign-in and
 * safe-mode controls, the terms button and the app version. One FocusRequester is created at the
 * top and passed down through Content and QrScreenText to the phone sign-in button, which gets
 * focus on first composition. The QR painter brackets its generation with start/stop performance
 * measurements keyed to this screen, and a loading indicator is stacked over everything.
 */
package ru.renritec.dranevik.screen.qr.tv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.dranevik.common.utils.observeOnLifecycle
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R.color
import ru.renritec.uikit.tv.R.string.auth_methods_user_agreement
import ru.renritec.uikit.tv.texts.AppVersionText
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.tv.views.SafeModeButton
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.dranevik.common.R

@Composable
fun SafeModeQrScreen(model: QrViewModel = viewModel()) {
    // Reads the view state through the lifecycle-aware collector, so the screen recomposes on
    // every new state and collection pauses while the lifecycle is below STARTED.
    val viewState by model.getViewState().collectAsStateWithLifecycle()
    // Remembered so the same requester instance survives recomposition. The LaunchedEffect below
    // and the button inside QrScreenText must share one object for requestFocus to reach that
    // button.
    val focusRequester = remember { FocusRequester() }
    model.observeOnLifecycle()

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = color.main_black),
    ) {
        // The model's values are unpacked into separate arguments so Content depends only on plain
        // data and lambdas. The title comes from model.sourceTitle and may be null, in which case
        // Content falls back to a string resource.
        Content(
            title = model.sourceTitle,
            qrUrl = viewState.qrGenerationUrl,
            visibleUrl = viewState.visibleUrl,
            activationCode = viewState.activationCode,
            flow = viewState.remainingTimeState,
            appVersion = model.appVersion,
            requester = focusRequester,
            safeMode = viewState.isSafeModeEnabled,
            onQrGenerated = model::onQrGenerated,
            navigateToTerms = model::navigateToTerms,
            navigateToPhoneSignIn = model::navigateToPhoneSignIn,
            onSafeModeClick = model::onSafeModeClick,
            newQrExecute = { model.startMeasureQrGeneration(PerformanceTraceKey.QrGenerationTV.SafeModeQrScreen) },
            qrExecuted = { model.stopMeasureQrGeneration(PerformanceTraceKey.QrGenerationTV.SafeModeQrScreen) },
        )

        // Request focus when the component is first composed
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once when the screen enters composition. Effects run
            // after the composition is applied, so the focusRequester modifier on the sign-in
            // button is already attached by the time focus is requested.
            focusRequester.requestFocus()
        }

        // Declared after Content inside the Surface, so it is drawn on top of the screen and
        // covers it while isLoading is true.
        SimpleCircularProgressIndicator(
            isVisible = viewState.isLoading,
            backgroundColor = colorResource(id = color.main_black),
            color = colorResource(id = color.blue),
            size = 80.dp,
            strokeWidth = 6.dp,
        )
    }
}

/**
 * Every parameter has a default, so Content can be called with no arguments. For the title, only
 * null falls back to the qr_sign_in_profile resource. An empty string is shown as empty text.
 */
@Composable
private fun Content(
    title: String? = "",
    qrUrl: String = "",
    visibleUrl: String = "",
    activationCode: String = "",
    flow: RemainingTimeState = RemainingTimeState(MutableStateFlow("")),
    appVersion: String = "",
    requester: FocusRequester = FocusRequester(),
    safeMode: Boolean = false,
    onQrGenerated: () -> Unit = {},
    navigateToTerms: () -> Unit = {},
    navigateToPhoneSignIn: () -> Unit = {},
    onSafeModeClick: (Boolean) -> Unit = {},
    newQrExecute: () -> Unit = {},
    qrExecuted: () -> Unit = {},
) {
    // The 40dp start padding shifts the whole centred column to the right. The rows below centre
    // their children within the padded width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(height = 30.dp)

        Text(
            text = title ?: stringResource(R.string.qr_sign_in_profile),
            color = RenritecColor.white,
            fontSize = 34.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.interFontFamily,
        )

        VerticalSpacer(height = 30.dp)

        // Holds the QR image and the instruction column side by side: 290dp image, 50dp gap and
        // 409dp text column, about 749dp in total, centred as a group. The painter renders the QR
        // at 360dp, and FillBounds scales it down to the 290dp box before the rounded clip is
        // applied.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // QR Code
            Image(
                painter = rememberQrBitmapPainter(
                    content = qrUrl,
                    sizeDp = 360.dp,
                    paddingDp = 1.dp,
                    onQrGenerated = onQrGenerated,
                    startMeasure = newQrExecute,
                    stopMeasure = qrExecuted,
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(290.dp)
                    .clip(RoundedCornerShape(24.dp)),
                contentScale = ContentScale.FillBounds
            )

            HorizontalSpacer(width = 50.dp)

            // Text Area
            QrScreenText(
                urlText = visibleUrl,
                activationCode = activationCode,
                remainingTimeState = flow,
                safeMode = safeMode,
                focusRequester = requester,
                navigateToPhoneSignIn = navigateToPhoneSignIn,
                onSafeModeClick = onSafeModeClick
            )
        }

        VerticalSpacer(height = 30.dp)

        // The two boxes get weight 1f each, so they split whatever width is left after the 30dp
        // spacer. The terms button sits at the end of the left half and the version text at the
        // start of the right half, so both hug the centre 30dp apart. They differ vertically, with
        // BottomEnd on one and TopStart on the other.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.BottomEnd,
            ) {
                // Fixed at 250×40dp with zero start padding and a full-width centred label, so the
                // text stays centred within the button.
                ComposeTvButton(
                    modifier = Modifier
                        .size(250.dp, 40.dp),
                    id = auth_methods_user_agreement,
                    enabledTextColor = RenritecColor.grey20,
                    enabled = true,
                    contentPadding = PaddingValues(start = 0.dp),
                    textModifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    onClick = navigateToTerms,
                )
            }

            HorizontalSpacer(width = 30.dp)

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                AppVersionText(appVersion = appVersion, color = RenritecColor.grey60)
            }
        }
    }
}

/**
 * Fixed at 409dp wide, this column stacks step 1 (the URL), step 2 (the code and timer), the phone
 * sign-in button and the safe-mode toggle. The toggle is controlled: its checked value comes from
 * the view state, so a click only changes what is shown once the model publishes a new
 * isSafeModeEnabled.
 */
@Composable
private fun QrScreenText(
    modifier: Modifier = Modifier,
    urlText: String,
    activationCode: String,
    remainingTimeState: RemainingTimeState,
    safeMode: Boolean,
    focusRequester: FocusRequester,
    navigateToPhoneSignIn: () -> Unit,
    onSafeModeClick: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier.width(409.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FirstText(urlText)
        VerticalSpacer(height = 12.dp)
        SecText(activationCode, remainingTimeState)
        VerticalSpacer(height = 32.dp)
        // Within this column only this button carries the focusRequester, so it is the element
        // that receives focus when the screen opens.
        ComposeTvButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .focusRequester(focusRequester = focusRequester)
                ,
            id = R.string.qr_sign_in_title,
            enabled = true,
            contentPadding = PaddingValues(start = 0.dp),
            textModifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp),
            textAlign = TextAlign.Center,
            focusScale = 1.02f,
            onClick = navigateToPhoneSignIn,
        )
        VerticalSpacer(height = 32.dp)
        // onCheckedChange passes the requested Boolean straight to the model's onSafeModeClick
        // without changing local state.
        SafeModeButton(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(),
            checked = safeMode,
            onCheckedChange = onSafeModeClick
        )
    }
}

/**
 * Shows step badge "1", a grey subtitle, and below it the visible URL in white, underlined.
 */
@Composable
private fun FirstText(
    urlText: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CenteredTextWithRoundedBackground(text = "1")
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.qr_sign_in_first_subtitle),
                color = RenritecColor.grey20,
                fontFamily = FontFamily.interFontFamily,
                style = MaterialTheme.typography.subtitle1,
                lineHeight = 21.sp,
            )
            Text(
                text = urlText,
                color = RenritecColor.white,
                fontFamily = FontFamily.interFontFamily,
                style = MaterialTheme.typography.subtitle1,
                textDecoration = TextDecoration.Underline,
                lineHeight = 21.sp,
            )
        }
    }
}

/**
 * Shows step badge "2", a subtitle, the activation code and the remaining time. The code uses h4
 * with 10sp letter spacing so its characters read separately, with 4dp of padding above it.
 */
@Composable
private fun SecText(
    activationCode: String,
    remainingTimeState: RemainingTimeState,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CenteredTextWithRoundedBackground(text = "2")
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.qr_sign_in_third_subtitle),
                color = RenritecColor.grey20,
                fontFamily = FontFamily.interFontFamily,
                style = MaterialTheme.typography.subtitle1,
                lineHeight = 21.sp,
            )
            Text(
                text = activationCode,
                modifier = Modifier
                    .padding(
                        top = 4.dp
                    ),
                color = RenritecColor.white,
                fontFamily = FontFamily.interFontFamily,
                style = MaterialTheme.typography.h4,
                letterSpacing = 10.sp,
            )
            RemainingTimeText(remainingTimeState)
        }
    }
}

/**
 * The padding comes before clip and background, so the 10dp end gap stays outside the shaded area.
 * The 24dp corner radius on a 24dp square is clamped to half the size, which makes the badge a
 * circle.
 */
@Composable
private fun CenteredTextWithRoundedBackground(text: String) {
    Box(
        modifier = Modifier
            .padding(end = 10.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(RenritecColor.whiteTranparent15)
            .size(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = RenritecColor.white,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp,
            fontSize = 16.sp,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

@Composable
private fun RemainingTimeText(
    remainingTimeState: RemainingTimeState,
) {
    // The time flow is collected here rather than in the parent, so each tick recomposes only this
    // text. The collected string fills the qr_time_remain format argument; with the default
    // MutableStateFlow("") it is inserted as an empty string.
    val remainingTime = remainingTimeState.time.collectAsStateWithLifecycle()
    Text(
        text = stringResource(R.string.qr_time_remain, remainingTime.value),
        color = RenritecColor.grey20,
        fontSize = 13.sp,
        fontFamily = FontFamily.interFontFamily,
        lineHeight = 18.sp,
    )
}
