/*
 * Adds a TV program action button and an expanded screen to the player description panel, shown
 * only while the current content resolves as a live stream. onContentChanged classifies each new
 * content item, updates the live flag and, for live content, asks the manager to load the program
 * by video id. The live flag drives button visibility and closes the screen when it drops. The
 * composables render the button, header and program list from the view model state, and clear
 * resets the flags, dismisses any detail dialog and clears the manager.
 */
package ru.renritec.player.plugin.renritec.description.feature.tvprogram

import analytics.TvProgramAnalytics
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import resources.Strings
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.video.tvprograms.TvProgramManager
import ru.renritec.multiplatform.shared.video.tvprograms.presentation.TvProgramViewModel
import ru.renritec.multiplatform.shared.video.tvprograms.ui.TvProgramScreen
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.base.SimpleFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.base.ui.DescriptionFeatureScreenHeader
import ru.renritec.player.plugin.renritec.description.core.base.utils.PortraitTargetPlayerPauseStrategy
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.feature.tvprogram.ui.TvProgramDescriptionDialog
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.IconTextButton

class DescriptionFeatureTvProgram(
    private val tvProgramManager: TvProgramManager,
    private val customScreenRouter: CustomScreenRouter,
    analyticsManager: AnalyticsManager,
) : SimpleFeatureExpandedScreen(
    SimpleFeatureExpandedScreen.Config(pauseStrategy = PortraitTargetPlayerPauseStrategy.None),
), ActionButtonFeature {

    /**
     * Fixed identifier under which the host registers this action-button feature.
     */
    override val featureId: String = "FeatureActionButtonTVProgram"

    /**
     * The analytics helper shares the same manager, so the view model's events see the same
     * program data.
     */
    private val tvProgramAnalytics = TvProgramAnalytics(
        analyticsManager = analyticsManager,
        tvProgramManager = tvProgramManager
    )

    /**
     * The view model runs in the feature's scope, and clear cancels the children of the view
     * model's scope.
     */
    private val viewModel: TvProgramViewModel = TvProgramViewModel(
        tvProgramManager,
        scope,
        tvProgramAnalytics
    )

    /**
     * Starts false, so the button is hidden until onContentChanged classifies a live item.
     */
    private val isLiveContent = MutableStateFlow(false)
    private val videoId = MutableStateFlow<String?>(null)

    // The screen is closed as soon as the content stops being live.
    private val _isButtonVisible: StateFlow<Boolean> = isLiveContent.onEach { isLive ->
        if (!isLive) {
            closeScreen()
        }
    }.stateIn(scope, SharingStarted.Eagerly, false)

    override val visibleState: StateFlow<Boolean>
        get() = _isButtonVisible

    /**
     * Holds the last detail dialog opened from the list, so clear and the fullscreen header can
     * dismiss it; it stays null until the first program click.
     */
    private var tvProgramDialog: TvProgramDescriptionDialog? = null

    /**
     * Called on each content change; non-live content only lowers the flag, which hides the button
     * and closes the screen through the visibility flow.
     */
    override suspend fun onContentChanged(
        params: DescriptionParams,
    ) {
        // The content counts as live only when ContentType.resolve returns LIVE for these four
        // fields, and any other type takes the early return below.
        val isLive = ContentType.resolve(
            params.videoInfo().remoteOriginType,
            params.videoInfo().streamType,
            params.videoInfo().isAudio,
            params.videoInfo().isLivestream
        ) == ContentType.LIVE

        isLiveContent.value = isLive
        if (!isLive) return

        videoId.value = params.videoId()
        // The live video's id names its channel's program.
        tvProgramManager.loadTvProgram(params.videoId())
    }

    /**
     * Hides the screen before the flags are reset, then dismisses the dialog and stops view model
     * work before the manager's data is cleared.
     */
    override suspend fun clear() {
        hide()
        videoId.value = null
        isLiveContent.value = false
        tvProgramDialog?.dismiss()
        viewModel.scope.coroutineContext.cancelChildren()
        tvProgramManager.clear()
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // Availability comes from the manager, so the auto-open below waits until it reports that
        // the screen can open.
        val isAvailableOpenScreen by tvProgramManager.isAvailableOpenScreen().collectAsState()
        // Saveable, so the one-time auto-open is not repeated after recreation such as a rotation.
        val wasOpened = rememberSaveable { mutableStateOf(false) }

        IconTextButton(
            modifier = modifier,
            text = stringResource(Strings.tvProgram),
            icon = R.drawable.description_calendar_smile_fill,
            onClick = { openScreen() }
        )

        // Opens the screen once, when it becomes available and is not shown in fullscreen.
        LaunchedEffect(isAvailableOpenScreen) {
            // With all three conditions true, the flag is set before openScreen, so a later change
            // back to available does not reopen the screen.
            if (!wasOpened.value && isAvailableOpenScreen && !isFullscreenScreenOpened.value) {
                wasOpened.value = true
                openScreen()
            }
        }
    }

    @Composable
    override fun FeatureScreenHeader(
        target: DescriptionPluginFeatureExpandedScreen.ScreenTarget,
    ) {
        val isPortraitOpened by isPortraitScreenOpened.collectAsState()
        val isFullscreenOpened by isFullscreenScreenOpened.collectAsState()
        val fullscreenMode = target.isFullscreenMode

        // The condition holds only for a fullscreen target whose fullscreen screen is open; for a
        // portrait target fullscreenMode is false and nothing is hidden.
        if ((if (fullscreenMode) isFullscreenOpened else isPortraitOpened) && fullscreenMode) {
            tvProgramDialog?.dismiss()
            hide()
        }

        DescriptionFeatureScreenHeader(
            title = stringResource(Strings.tvProgram),
            contentPadding = PaddingValues(24.dp, 24.dp, 16.dp, 12.dp),
            isCloseVisible = true,
            onClose = ::hide
        )
    }

    @Composable
    override fun FeatureScreenContent(
        target: DescriptionPluginFeatureExpandedScreen.ScreenTarget,
    ) {
        // Reading the state here recomposes the list whenever the view model emits.
        val tvProgramState = viewModel.state.collectAsState().value
        val onDayClick = viewModel::onDayClick

        // A program click opens a detail dialog through the router and keeps it in
        // tvProgramDialog; the debounce drops repeated clicks.
        TvProgramScreen(
            null,
            tvProgramState,
            onDayClick,
            clickWithDebounce { program, position ->
                tvProgramDialog = TvProgramDescriptionDialog.newInstance(program, position).also { dialog ->
                    customScreenRouter.toCustomScreen(dialog)
                }
            }
        )
    }

    // Ignores clicks that follow the previous accepted one too closely.
    @Composable
    private fun <A, B> clickWithDebounce(onClick: (A, B) -> Unit): (A, B) -> Unit {
        // Remembered apart from the wrapper, so the last accepted time survives when a new onClick
        // rebuilds the lambda.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        return remember(onClick) {
            { first: A, second: B ->
                val now = System.currentTimeMillis()
                // Example: a click at 1000 ms is accepted, one at 1400 ms is dropped because 400
                // is not over 500, and one at 1501 ms is accepted; the first click always passes
                // because the stored time starts at 0.
                if (now - lastClickTime.longValue > 500L) {
                    lastClickTime.longValue = now
                    onClick(first, second)
                }
            }
        }
    }
}
