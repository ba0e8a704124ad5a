/*
 * Builds the live-streaming screen as a composable lambda that layers, inside one full-size Box,
 * the camera preview or a waiting message, overlay icons, a chat bottom sheet and a bottom action
 * bar. All inputs arrive as State or MutableState holders, so reading their values inside the
 * lambda ties recomposition to them. The bottom bar measures itself into bottomBarHeight, and the
 * camera column reads that value back as bottom padding, so the two share it across frames.
 * Picture-in-picture hides the overlays and bar and lets the camera fill the screen.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.screen.StreamChatViewModel
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.view.spacer.VerticalSpacer

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList", "FunctionNaming", "LongMethod")
internal fun liveStreamingScreenContent(
    paddingTop: Dp,
    liveStreamingViewModel: LiveStreamingViewModel,
    sheetState: BottomSheetScaffoldState,
    localDensity: Density,
    isAppInDarkTheme: Boolean,
    isOnPictureAndPicture: State<Boolean>,
    bottomBarHeight: MutableState<Dp>,
    cameraAvailable: Boolean,
    cameraCapturingHeightDp: MutableState<Dp>,
    serviceState: State<StreamingServiceStateHolder.State>,
    viewState: State<LiveStreamingScreenViewState>,
    coroutineScope: CoroutineScope,
    share: (String) -> Unit,
    streamChatViewModel: StreamChatViewModel,
    sheetContentMaxHeight: Dp
): @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        // The camera area leaves room for the bottom bar unless picture-in-picture is active
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = if (isOnPictureAndPicture.value) 0.dp else bottomBarHeight.value)
        ) {
            // When the app draws edge to edge, this spacer pushes the camera below the status bar
            // by the system-bar top inset.
            if (isEdgeToEdgeNeedsToBeHandled()) {
                VerticalSpacer(WindowInsets.systemBars.asPaddingValues().calculateTopPadding())
            }
            // In picture-in-picture the camera takes the whole box; otherwise it is full width
            // with a height taken from cameraCapturingHeightDp, which this function reads but
            // never writes.
            val cameraModifier = if (isOnPictureAndPicture.value) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .fillMaxWidth()
                    .height(cameraCapturingHeightDp.value)
            }
            if (cameraAvailable) {
                // Passing cameraAvailable as true requires serviceState to hold Started, because
                // the video streaming object is read through a cast to that type.
                CameraAvailableScreen(
                    cameraModifier,
                    liveStreamingViewModel,
                    (serviceState.value as StreamingServiceStateHolder.State.Started).videoStreaming
                )
            } else {
                FullScreenMessage(
                    cameraModifier,
                    stringResource(R.string.live_streaming_wait_to_start)
                )
            }
        }
        // The status icons and side actions are drawn only outside picture-in-picture, matching
        // the hidden bottom bar.
        if (!isOnPictureAndPicture.value) {
            // While live, a non-clickable on-air badge shows; otherwise a close icon calls
            // onCloseClicked. The vertical offset adds paddingTop, so paddingTop of 24dp puts the
            // icon 40dp from the top.
            if (viewState.value.isLive) {
                Image(
                    painter = painterResource(R.drawable.icon_live_streaming_on_air),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(horizontal = 16.dp, vertical = 16.dp + paddingTop)
                        .appiumTag("live_streaming_on_air_icon")
                )
            } else {
                // Padding comes before size and clickable, so the tap target is only the 24dp icon
                // and not the padded margin around it.
                Image(
                    painter = painterResource(R.drawable.icon_live_streaming_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp + paddingTop)
                        .size(24.dp)
                        .align(Alignment.TopStart)
                        .clickable { liveStreamingViewModel.onCloseClicked() }
                        .appiumTag("live_streaming_close_icon"),
                    contentScale = ContentScale.Inside
                )
            }
            // Aligned to the vertical centre of the right edge; the chat button appears above
            // share only when chat is enabled.
            Column(modifier = Modifier.align(Alignment.CenterEnd)) {
                if (viewState.value.isChatEnabled) {
                    Image(
                        painter = painterResource(R.drawable.icon_livestreaming_chat),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .clickable {
                                // Expanding the sheet is a suspend call, so it runs in the
                                // caller's coroutine scope rather than in the click handler.
                                coroutineScope.launch { sheetState.bottomSheetState.expand() }
                            }
                            .appiumTag("live_streaming_chat_icon"),
                        contentScale = ContentScale.Inside
                    )
                    VerticalSpacer(4.dp)
                }
                // The URL is read from the view state at click time, so a later change to
                // streamUrl is picked up without rebuilding the handler.
                Image(
                    painter = painterResource(R.drawable.icon_livestreaming_share),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clickable { share(viewState.value.streamUrl) }
                        .appiumTag("live_streaming_share_icon"),
                    contentScale = ContentScale.Inside
                )
            }
        }
        // With a zero peek height, no drag handle and empty content, the scaffold adds only a chat
        // sheet that stays out of view until the chat icon expands it. StreamChatSheetContent
        // returns a lambda that is invoked with the sheet's column scope as receiver.
        BottomSheetScaffold(
            sheetContent = {
                StreamChatSheetContent(
                    streamChatViewModel,
                    sheetContentMaxHeight,
                    coroutineScope,
                    isOnPictureAndPicture,
                    bottomBarHeight,
                    sheetState
                )(this)
            },
            scaffoldState = sheetState,
            sheetPeekHeight = 0.dp,
            sheetShape = BottomSheetDefaults.HiddenShape,
            sheetContainerColor = MaterialTheme.extendedColors.neutral1to900,
            sheetContentColor = MaterialTheme.extendedColors.neutral1to900,
            sheetTonalElevation = 0.dp,
            sheetShadowElevation = 0.dp,
            sheetDragHandle = null,
            content = {}
        )
        if (!isOnPictureAndPicture.value) {
            // onGloballyPositioned comes before padding, so the measured height includes the 12dp
            // inset. For example, 168px at density 2.0 becomes 84dp, which becomes the camera
            // column's bottom padding.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { coordinates ->
                        bottomBarHeight.value = with(localDensity) { coordinates.size.height.toDp() }
                    }
                    .background(
                        if (sheetState.bottomSheetState.targetValue != SheetValue.Expanded && !isAppInDarkTheme) {
                            // The bar uses neutral900to1 only in light theme while the sheet is
                            // not heading to Expanded; otherwise it takes neutral1to900, the same
                            // colour as the sheet container.
                            MaterialTheme.extendedColors.neutral900to1
                        } else {
                            MaterialTheme.extendedColors.neutral1to900
                        }
                    )
                    .padding(12.dp)
            ) {
                SubmitButton(
                    stringResource(
                        if (viewState.value.isLive) {
                            // The label follows isLive: the end text while streaming and the start
                            // text otherwise.
                            R.string.live_streaming_end_button_text
                        } else {
                            R.string.live_streaming_start_button_text
                        }
                    ),
                    {
                        // The view model is notified first. The stream is then started directly on
                        // the service only if the service is Started and the screen was not yet
                        // live, so pressing the end button never calls startStream.
                        liveStreamingViewModel.onSubmitButtonClicked()
                        val state = serviceState.value
                        if (state is StreamingServiceStateHolder.State.Started && !viewState.value.isLive) {
                            state.videoStreaming.startStream()
                        }
                    }
                )
                // Adds the bottom system-bar inset inside the bar, so its coloured background
                // extends under the navigation area and the measured height includes it.
                if (isEdgeToEdgeNeedsToBeHandled()) {
                    VerticalSpacer(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding())
                }
            }
        }
    }
}
