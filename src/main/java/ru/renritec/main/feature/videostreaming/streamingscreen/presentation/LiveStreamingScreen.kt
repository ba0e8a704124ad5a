/*
 * Builds the live-streaming screen in Compose. It collects the view model's state, the streaming
 * service state and picture-in-picture mode, keeps one bottom-sheet scaffold state and several
 * measured heights, and passes all of them to liveStreamingScreenContent, whose returned
 * composable it then invokes. Side effects hide the sheet when picture-in-picture starts, restore
 * it afterwards, and recolor the system bars when the sheet's target value changes. A welcome
 * dialog and a stop confirmation that calls stopStream are drawn over the content.
 * CameraAvailableScreen chooses between the camera preview and a centered message based on the
 * video streaming state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import ru.renritec.main.feature.videostreaming.runtime.VideoStreaming
import ru.renritec.main.feature.videostreaming.runtime.VideoStreamingState
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.screen.StreamChatViewModel
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming.CameraView
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming.LiveStreamingPictureInPictureHelper
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.view.dialog.SimpleAlertDialog
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * The default chat view model is built through a factory so that it can receive streamId; the
 * initializer runs only when the current ViewModel owner has no instance yet.
 */
@Composable
internal fun LiveStreamingScreen(
    streamId: String,
    liveStreamingViewModel: LiveStreamingViewModel,
    stateHolder: StreamingServiceStateHolder,
    model: StreamChatViewModel =
        viewModel(
            factory =
                viewModelFactory {
                    initializer { StreamChatViewModel(streamId) }
                },
        ),
    share: (url: String) -> Unit,
) {
    val density = LocalDensity.current
    val viewState = liveStreamingViewModel.viewState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Remembered once, so the threshold lambdas keep the density from the first composition; for
    // example, at density 2.0 the sheet settles after a 56.dp drag (112 px) or a 125.dp fling
    // velocity. With skipPartiallyExpanded set to false, the partially expanded state stays
    // reachable.
    val sheetState = remember {
        BottomSheetScaffoldState(
            bottomSheetState =
                SheetState(
                    skipPartiallyExpanded = false,
                    positionalThreshold = { with(density) { 56.dp.toPx() } },
                    velocityThreshold = { with(density) { 125.dp.toPx() } },
                ),
            snackbarHostState = snackbarHostState,
        )
    }
    val scope = rememberCoroutineScope()
    // These heights are in dp and start at 0.dp until layout callbacks or the content write to
    // them. contentHeight is handed to the content as bottomBarHeight.
    val surfaceHeight = remember { mutableStateOf(0.dp) }
    val contentHeight = remember { mutableStateOf(0.dp) }
    val sheetOffset = remember { mutableStateOf(0.dp) }
    val wasBottomSheetExpanded = remember { mutableStateOf(false) }
    // Caps the sheet content at 60% of the measured surface; an 800.dp surface gives 480.dp.
    // Before the first layout this is 0.dp.
    val peekHeight = (surfaceHeight.value * 0.6f)
    // The offset is unavailable until the sheet has been measured
    val offset = try {
        sheetState.bottomSheetState.requireOffset()
    } catch (e: Exception) {
        null
    }
    // Written on every composition. It converts the sheet's pixel offset to dp (600 px at density
    // 2.0 is 300.dp) and falls back to 0.dp while the offset is missing. The content receives it
    // as the camera capturing height.
    sheetOffset.value = offset?.let { with(density) { it.toDp() } } ?: 0.dp
    val stateHolderState = stateHolder.observe().collectAsStateWithLifecycle()
    val isOnPictureInPicture = LiveStreamingPictureInPictureHelper.observeOnPipMode().collectAsState()

    // The camera counts as available only while the service reports Started. Every other service
    // state turns it off.
    val isStarted = stateHolderState.value is StreamingServiceStateHolder.State.Started
    val topPadding = 0.dp
    // Only when edge-to-edge needs handling does the content get the system bar inset as top
    // padding; otherwise the padding is 0.dp.
    val calculateTopPadding = if (isEdgeToEdgeNeedsToBeHandled()) {
        WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
    } else {
        topPadding
    }
    
    val appInDarkTheme = isAppInDarkTheme()
    val controller = rememberSystemUiController()
    // The colors are read during composition because setSystemBarsColor is an ordinary function,
    // called from effects and click callbacks where theme lookups are not possible.
    val neutral1to900 = MaterialTheme.extendedColors.neutral1to900
    val neutral900to1 = MaterialTheme.extendedColors.neutral900to1

    // Runs again each time picture-in-picture mode flips. On entering, it records whether the
    // sheet was heading to Expanded and then hides it. On leaving, it expands the sheet only if
    // that flag is set, so a sheet that was partially expanded stays hidden. The first run,
    // outside picture-in-picture and with the flag false, does nothing.
    LaunchedEffect(isOnPictureInPicture.value) {
        if (isOnPictureInPicture.value) {
            wasBottomSheetExpanded.value = sheetState.bottomSheetState.targetValue == SheetValue.Expanded
            sheetState.bottomSheetState.hide()
        } else if (wasBottomSheetExpanded.value) {
            sheetState.bottomSheetState.expand()
        }
    }

    // Keyed on targetValue rather than the offset, so the bars are recolored once per settled
    // direction and not on every drag frame. An expanded sheet uses neutral1to900; every other
    // value uses neutral900to1.
    LaunchedEffect(sheetState.bottomSheetState.targetValue) {
        if (sheetState.bottomSheetState.targetValue == SheetValue.Expanded) {
            setSystemBarsColor(controller, neutral1to900, appInDarkTheme)
        } else {
            setSystemBarsColor(controller, neutral900to1, appInDarkTheme)
        }
    }

    Surface(
        modifier = Modifier
            .onGloballyPositioned {
                // Records the surface's measured height in dp, which feeds peekHeight on the next
                // composition.
                surfaceHeight.value = with(density) { it.size.height.toDp() }
            }
            .fillMaxSize()
            .background(MaterialTheme.extendedColors.neutral1to900)
            .appiumTag("live_streaming_surface"),
    ) {
        // liveStreamingScreenContent returns a composable lambda that is called at once by the
        // trailing parentheses. Several values are passed as State objects so the content reads
        // them itself.
        liveStreamingScreenContent(
            paddingTop = calculateTopPadding,
            liveStreamingViewModel = liveStreamingViewModel,
            sheetState = sheetState,
            localDensity = density,
            isAppInDarkTheme = appInDarkTheme,
            isOnPictureAndPicture = isOnPictureInPicture,
            bottomBarHeight = contentHeight,
            cameraAvailable = isStarted,
            cameraCapturingHeightDp = sheetOffset,
            serviceState = stateHolderState,
            viewState = viewState,
            coroutineScope = scope,
            share = share,
            streamChatViewModel = model,
            sheetContentMaxHeight = peekHeight,
        )()
    }
    // Declared after the Surface, so the indicator draws above the content while isLoading is
    // true.
    SimpleCircularProgressIndicator(viewState.value.isLoading)

    // The welcome dialog always gets the theme argument true, whatever the app theme, and it has
    // an empty body text.
    RenritecThemeDayNight(true) {
        SimpleAlertDialog(
            isVisible = viewState.value.showWelcomeDialog,
            title = stringResource(R.string.live_streaming_start_message),
            text = "",
            confirmButtonText = stringResource(R.string.ok),
            onConfirm = liveStreamingViewModel::hideWelcomeDialog,
        )
    }
    RenritecThemeDayNight(!sheetState.bottomSheetState.isVisible || appInDarkTheme) {
        // Confirming stops the stream and sets the bars back to neutral1to900. Dismissing only
        // hides the dialog. The theme argument is true when the sheet is not visible or the app is
        // dark.
        SimpleAlertDialog(
            isVisible = viewState.value.showStopDialog,
            titleTextStyle =
                MaterialTheme.typography.body1.copy(
                    color = RenritecColor.AthensGray,
                    lineHeight = 20.sp,
                ),
            textStyle =
                MaterialTheme.typography.body2.copy(
                    color = RenritecColor.AthensGray,
                    lineHeight = 18.sp,
                ),
            buttonTextColor = RenritecColor.EbonyClay3,
            title = stringResource(R.string.live_streaming_close_title),
            text = stringResource(R.string.live_streaming_close_message),
            confirmButtonText = stringResource(R.string.live_streaming_done),
            dismissButtonText = stringResource(R.string.live_streaming_cancel),
            onConfirm = {
                liveStreamingViewModel.stopStream()
                setSystemBarsColor(controller, neutral1to900, appInDarkTheme)
            },
            onDismiss = {
                liveStreamingViewModel.hideStopAlertDialog()
            },
        )
    }
}

/**
 * Centers white text inside the given modifier, so the caller decides how much space the message
 * fills.
 */
@Composable
fun FullScreenMessage(modifier: Modifier = Modifier, text: String) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, modifier = Modifier.appiumTag("live_streaming_message"), color = RenritecColor.White, textAlign = TextAlign.Center)
    }
}

/**
 * Does nothing in dark theme, so the bars keep whatever color they already have.
 */
private fun setSystemBarsColor(
    systemUiController: SystemUiController,
    color: Color,
    isAppInDarkTheme: Boolean,
) {
    if (!isAppInDarkTheme) {
        systemUiController.setSystemBarsColor(
            color = color,
        )
    }
}

@Composable
fun CameraAvailableScreen(
    modifier: Modifier = Modifier,
    liveStreamingViewModel: LiveStreamingViewModel,
    videoStreaming: VideoStreaming,
) {
    // Unlike the screen's other flows, this one is collected without lifecycle awareness.
    val state = videoStreaming.observe().collectAsState()
    when (state.value) {
        // Available and Streaming both show the live camera preview. The other states show a text
        // explaining why no preview is shown.
        VideoStreamingState.Available, is VideoStreamingState.Streaming -> {
            CameraView(modifier, videoStreaming, liveStreamingViewModel)
        }

        VideoStreamingState.NotAvailable -> {
            FullScreenMessage(modifier, stringResource(R.string.live_streaming_not_available))
        }

        VideoStreamingState.NotPrepared -> {
            FullScreenMessage(modifier, stringResource(R.string.live_streaming_need_to_prepare))
        }

        VideoStreamingState.Preparing -> {
            FullScreenMessage(modifier, stringResource(R.string.live_streaming_prepearing))
        }
    }
}
