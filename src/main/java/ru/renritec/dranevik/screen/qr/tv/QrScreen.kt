/*
 * Builds the TV QR sign-in screen from a QrViewModel. QrScreenRoute gets the model from Koin and
 * picks either the full-screen layout or SafeModeQrScreen. QrScreen collects the view state and
 * lays out a title, the QR image, two numbered instruction steps, a phone sign-in button and a
 * "later" button, with a loading overlay on top. The QR painter reports back through onQrGenerated
 * and through start/stop measurement callbacks. The countdown arrives as a nested StateFlow that
 * only RemainingTimeText collects, so each tick recomposes just that text.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tracing.trace
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.utils.observeOnLifecycle
import ru.renritec.dranevik.screen.qr.api.QrDestinationRouter
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.dranevik.common.R

@Composable
internal fun QrScreen(model: QrViewModel = viewModel()) {
    // The section opens on every composition pass of this screen. `trace` ends it even if
    // composing the content throws, so begin/end calls stay paired.
    trace(ProfilerTraceKey.OPEN_LOGIN_FOR_SUBSCRIPTION_SCREEN_TV.sectionName) {
        // Collection follows the lifecycle, so state updates stop arriving while the screen is
        // below STARTED and resume afterwards.
        val state by model.getViewState().collectAsStateWithLifecycle()
        // remember keeps one FocusRequester across recompositions, so the instance attached to the
        // phone sign-in button is the same one the LaunchedEffect below focuses.
        val requester = remember { FocusRequester() }
        model.observeOnLifecycle()
        // Children stack in declaration order. The background paint sits underneath, the content
        // column comes next, and the progress indicator, declared last, draws over everything.
        Box(
            modifier = Modifier
                .appiumTag("profile_qr_screen")
                .fillMaxSize()
                .paint(painterResource(R.drawable.bg_qr_screen)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 40dp padding applies only at the start, so the horizontally centred content is
            // centred within the width that remains, not the full screen.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VerticalSpacer(height = 30.dp)
                // When the model has no sourceTitle, the generic sign-in profile string is shown
                // instead.
                Text(
                    text = model.sourceTitle ?: stringResource(R.string.qr_sign_in_profile),
                    color = RenritecColor.White,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.interFontFamily,
                )
                VerticalSpacer(height = 30.dp)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Both measurement lambdas pass the same QrScreen key, so the start and stop
                    // calls refer to one measurement.
                    QrScreenImage(
                        qrGenerationUrl = state.qrGenerationUrl,
                        onQrGenerated = model::onQrGenerated,
                        onStartMeasure = {
                            model.startMeasureQrGeneration(PerformanceTraceKey.QrGenerationTV.QrScreen)
                        },
                        onStopMeasure = {
                            model.stopMeasureQrGeneration(PerformanceTraceKey.QrGenerationTV.QrScreen)
                        }
                    )
                    HorizontalSpacer(width = 50.dp)
                    // The flow itself is passed down rather than its current value, so countdown
                    // ticks do not recompose this whole screen.
                    QrScreenText(
                        visibleUrl = state.visibleUrl,
                        activationCode = state.activationCode,
                        remainingTimeState = state.remainingTimeState.time,
                        requester = requester,
                        onNavigateToPhoneSignIn = model::navigateToPhoneSignIn,
                    )
                }

                VerticalSpacer(height = 50.dp)
                // This button is always enabled and only delegates to closeQrScreenFragment.
                ComposeTvButton(
                    modifier = Modifier.size(width = 145.dp, height = 40.dp),
                    id = ru.renritec.uikit.tv.R.string.will_auth_later,
                    onClick = model::closeQrScreenFragment,
                    enabled = true,
                    contentPadding = PaddingValues(start = 0.dp),
                    textModifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
            // With a Unit key, this runs once when the Box enters composition and is not restarted
            // on recomposition. It relies on QrScreenText having already attached the requester to
            // its button, because requesting focus through an unattached FocusRequester fails.
            LaunchedEffect(Unit) {
                requester.requestFocus()
            }
            // The indicator is always composed and toggles its visibility through state.isLoading,
            // covering the content while the model reports loading.
            SimpleCircularProgressIndicator(
                isVisible = state.isLoading,
                backgroundColor = colorResource(id = ru.renritec.uikit.tv.R.color.main_black),
                color = colorResource(id = ru.renritec.uikit.tv.R.color.blue),
                size = 80.dp,
                strokeWidth = 6.dp,
            )
        }
    }
}

/**
 * Entry point that wires navigation inputs into the view model and chooses which layout variant to
 * show.
 */
@Composable
internal fun QrScreenRoute(
    router: QrDestinationRouter,
    sourceId: String?,
    sourceName: String?,
    startDestination: StartDestination,
) {
    // The values are handed to Koin positionally, so their order must match the order the
    // QrViewModel definition reads them in.
    val model = koinViewModel<QrViewModel> {
        parametersOf(
            router,
            sourceId,
            sourceName,
            startDestination
        )
    }
    // The choice is re-evaluated on every recomposition of the route, and both branches receive
    // the same model instance.
    if (model.isFullscreenAuthorizationFragment()) {
        QrScreen(model)
    } else {
        SafeModeQrScreen(model)
    }
}

/**
 * The QR image is drawn over a 320dp border image. The bitmap is generated for 360dp with 1dp
 * padding, then drawn into a 280dp box clipped to 25dp rounded corners. FillBounds scales it by
 * 280/360, about 0.78, in both directions.
 */
@Composable
internal fun QrScreenImage(
    qrGenerationUrl: String,
    onQrGenerated: () -> Unit,
    onStartMeasure: () -> Unit,
    onStopMeasure: () -> Unit,
) {
    Box {
        Image(
            painter = painterResource(id = ru.renritec.uikit.tv.R.drawable.qr_code_border),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(320.dp)
        )
        Image(
            modifier = Modifier
                .align(Alignment.Center)
                .size(280.dp)
                .clip(RoundedCornerShape(25.dp)),
            painter = rememberQrBitmapPainter(
                content = qrGenerationUrl,
                sizeDp = 360.dp,
                paddingDp = 1.dp,
                onQrGenerated = onQrGenerated,
                startMeasure = onStartMeasure,
                stopMeasure = onStopMeasure,
            ),
            contentScale = ContentScale.FillBounds,
            contentDescription = null,
        )
    }
}

/**
 * Draws the step number centred in a 24dp circle. Numbers with several digits are not resized to
 * fit.
 */
@Composable
internal fun NumberWithCircularBackground(number: Int) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(RenritecColor.BrightGray, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = number.toString(),
            color = RenritecColor.White,
            fontSize = 14.sp,
        )
    }
}

/**
 * Step one: a fixed subtitle above the URL the user should open, with the URL underlined.
 */
@Composable
private fun FirstText(visibleUrl: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        NumberWithCircularBackground(1)
        HorizontalSpacer(width = 10.dp)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                style = MaterialTheme.typography.subtitle1,
                color = RenritecColor.White,
                text = stringResource(R.string.qr_sign_in_first_subtitle),
                fontFamily = FontFamily.interFontFamily,
            )
            Text(
                text = visibleUrl,
                color = RenritecColor.White,
                fontFamily = FontFamily.interFontFamily,
                style = MaterialTheme.typography.subtitle1,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}

/**
 * Stacks step one, step two and the phone sign-in button. This button is the only element that
 * takes the caller's FocusRequester, so it gets initial focus.
 */
@Composable
internal fun QrScreenText(
    visibleUrl: String,
    activationCode: String,
    remainingTimeState: StateFlow<String>,
    requester: FocusRequester,
    onNavigateToPhoneSignIn: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        FirstText(visibleUrl = visibleUrl)

        VerticalSpacer(height = 20.dp)
        SecText(
            activationCode = activationCode,
            remainingTimeState = remainingTimeState,
        )
        VerticalSpacer(height = 30.dp)
        // Applying focusRequester here is what lets QrScreen's LaunchedEffect move focus to this
        // button.
        ComposeTvButton(
            modifier = Modifier
                .width(290.dp)
                .height(50.dp)
                .focusRequester(requester),
            id = R.string.qr_sign_in_title,
            onClick = onNavigateToPhoneSignIn,
            enabled = true,
            contentPadding = PaddingValues(start = 0.dp),
            textModifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Step two: a subtitle, the activation code, and the remaining-time line beneath it.
 */
@Composable
internal fun SecText(
    activationCode: String,
    remainingTimeState: StateFlow<String>,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        NumberWithCircularBackground(number = 2)
        HorizontalSpacer(width = 10.dp)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                style = MaterialTheme.typography.subtitle1,
                color = RenritecColor.White,
                text = stringResource(id = R.string.qr_sign_in_third_subtitle),
                fontFamily = FontFamily.interFontFamily,
            )
            // The code is set in the h3 style with 12sp letter spacing, so each character stands
            // apart for reading at a distance.
            Text(
                text = activationCode,
                color = RenritecColor.White,
                style = MaterialTheme.typography.h3,
                fontFamily = FontFamily.interFontFamily,
                letterSpacing = 12.sp,
            )
            RemainingTimeText(remainingTimeState)
        }
    }
}

/**
 * Collecting the flow here, with lifecycle awareness, confines recomposition on each countdown
 * change to this single Text.
 */
@Composable
internal fun RemainingTimeText(remainingTimeState: StateFlow<String>) {
    val value by remainingTimeState.collectAsStateWithLifecycle()
    // The collected string is inserted as the format argument of qr_time_remain, so the resource
    // decides how the remaining time is worded.
    Text(
        text = stringResource(R.string.qr_time_remain, value),
        color = RenritecColor.Grey60,
    )
}
