/*
 * Hosts the TV player screen in a fragment. onCreateView returns a ComposeView that waits for the
 * player held by tvPlayerViewModel; once the player is non-null, it fills the shared view-model
 * container and draws PlayerScreen. onViewCreated feeds key presses, plugin playback-state and
 * program-info flows and view-model events into one playerController, with each collection tied to
 * the view lifecycle. PlayerScreen finds the required plugins on the player, throwing if one is
 * absent, and stacks the surface, subtitles, a layout with overlay and side panels, and a shutter
 * that stays until the first frame. onAttach opens an async trace section and onDetach closes it,
 * while screen-close analytics go out from onStop and on each analytics event.
 */
package ru.renritec.player.tv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tracing.Trace
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import unnamed.AnnotationsPlugin
import unnamed.ControlsVisibility
import unnamed.Dismissible
import androidx.media3.exoplayer.util.EventLogger
import unnamed.FirstFramePlugin
import unnamed.HeaderPanel
import unnamed.HeaderPlugin
import unnamed.InteractiveAnnotationManager
import unnamed.KeyEventBinder
import unnamed.PlaybackLockController
import unnamed.TvPlayerScreenController as PlayerController
import unnamed.TvPlayerControls as PlayerControls
import unnamed.PlayerControlsContent
import unnamed.PlayerLayout
import unnamed.PlayerScreenConfig
import unnamed.PlayerScreenViewModel
import unnamed.PlayerShutter
import unnamed.PlayerSidePanels
import unnamed.PlayerSubtitles
import unnamed.PlayerSurfaceKey
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient as StreamPlugin
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPluginForClient as TrackSelectionPlugin
import ru.renritec.player.ui.playpause.common.viewmodel.PlayPauseViewModel.PlayingState
import ru.renritec.player.ui.surface.common.PlayerSurfaceView
import ru.renritec.player.plugin.renritec.video.analytics.VideoAnalyticsManager
import unnamed.ScopedStateBinder
import ru.renritec.common.navigation.NavigationRouter
import unnamed.ShutterAppearance
import unnamed.ShutterContent
import analytics.trackScreenClosed
import unnamed.SkipAnnotationManager
import unnamed.TimelinePlugin
import unnamed.TvPlayerPlugin
import unnamed.TvPlayerViewModel
import unnamed.TvProgramsClientPlugin
import unnamed.VideoInfoPanel
import unnamed.VideoInfoPlugin
import unnamed.tvPlayerPluginOrNull

/**
 * Every `by inject()` field is resolved by Koin on its first access, not when the fragment is
 * constructed.
 */
public class TvPlayerFragment : Fragment() {

    val tvPlayerViewModel: TvPlayerViewModel by inject()

    private val shutterAppearance: ShutterAppearance by inject()

    private val contentState: ScopedStateBinder by inject()

    private val titleState: TvProgramsClientPlugin by inject()

    private val navigation: NavigationRouter by inject()

    private val backHandler: EventLogger by inject()

    private val tvPlayerPlugin: TvPlayerPlugin by inject()

    /**
     * Built on first read through requireContext(), so the first read must happen while the
     * fragment is attached, or requireContext() throws IllegalStateException.
     */
    val playerConfig: PlayerScreenConfig by lazy { PlayerScreenConfig(requireContext()) }

    /**
     * A single controller instance, built on first use, is shared by the key binder, the flow
     * collectors and the composables, so all their calls reach the same object.
     */
    private val playerController: PlayerController by lazy { PlayerController(tvPlayerViewModel) }

    private val playbackLock: PlaybackLockController by inject()

    private val qualityHolder: VideoAnalyticsManager by inject()

    private val dismissible: Dismissible by inject()

    /**
     * Held by the fragment rather than the view, so a recreated view hands the same container to
     * PlayerScreen again.
     */
    private val playerViewModels = PlayerScreenViewModelsContainer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which
            // matches the view being rebuilt in onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Reads the holder's player as Compose state, so the content recomposes when a
                // player is set; while it is null, nothing is drawn.
                val player = tvPlayerViewModel.playerHolder.player.collectAsState().value
                if (player != null) {
                    // Mend: nothing else builds the screen's view models, which PlayerScreen reads first.
                    playerViewModels.Init(player)
                    PlayerScreen(
                        player = player,
                        viewModels = playerViewModels,
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so a recreated view starts with no video to report.
        qualityHolder.videoData = null
    }

    override fun onStop() {
        super.onStop()
        // With no video data, the screen close is sent with empty event params.
        trackScreenClosed(
            qualityHolder.videoData?.let { VideoAnalyticsManager.buildParams(it) }.orEmpty()
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Closes the section opened in onAttach; the name and cookie 0 must match for the two
        // calls to pair.
        Trace.endAsyncSection(ProfilerTraceKey.NEW_PLAYER_TV_LOADING.sectionName, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambda forwards to playerController.onUserInteraction, so whatever the binder
        // reports on this view counts as user interaction.
        KeyEventBinder(view) { playerController.onUserInteraction() }

        // The player is read once here: if it is still null, this collection is not set up for
        // this view at all. Collection pauses below STARTED. Because distinctUntilChanged sits
        // downstream of flowWithLifecycle, its memory survives a restart, so state A, a stop and
        // start, then A again delivers A only once. Null states never reach the controller.
        tvPlayerViewModel.playerHolder.player.value?.tvPlayerPluginOrNull()?.let { plugin ->
            plugin.playbackState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .filterNotNull()
                .onEach { playerController.onPlaybackStateChanged(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Every video analytics event sends the screen close with params built from the video.
        qualityHolder.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Collected only while the view is at least STARTED, so events raised while it is
                // stopped do not reach this handler.
                trackScreenClosed(
                    qualityHolder.videoData?.let { VideoAnalyticsManager.buildParams(it) }.orEmpty()
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The player is read again: it may have been set in the meantime
        tvPlayerViewModel.playerHolder.player.value?.tvPlayerPluginOrNull()?.let { plugin ->
            plugin.programInfo
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .onEach { playerController.onProgramInfoChanged(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // This collector has no lifecycle gate, so it runs from view creation until the view is
        // destroyed, including while the view is stopped.
        tvPlayerViewModel.events
            .onEach { playerController.handle(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Draws nothing when isVisible is false; the video info panel is built only when it is not
     * hidden.
     */
    @Composable
    fun PlayerOverlay(
        player: MediaSessionPlayer,
        focusRequester: FocusRequester,
        isVisible: Boolean,
        isLive: Boolean,
        isVideoInfoHidden: Boolean,
        onPrevious: (MediaSessionPlayer) -> Unit,
        onNext: (MediaSessionPlayer) -> Unit,
        onBack: () -> Unit
    ) {
        // Lets the content lambda below always call the latest onBack, even when a new lambda
        // arrives on recomposition. PlayerControls itself receives onBack directly.
        val currentOnBack = rememberUpdatedState(onBack)
        if (isVisible) {
            Box(Modifier.fillMaxSize()) {
                if (!isVideoInfoHidden) {
                    // The plugin is looked up only while the panel is shown; if it is absent,
                    // error() throws IllegalStateException during composition.
                    val videoInfoPlugin = player.plugins
                        .firstOrNull { it is VideoInfoPlugin } as? VideoInfoPlugin
                        ?: error("${VideoInfoPlugin::class.java} plugin not attached to the player")
                    VideoInfoPanel(
                        Modifier
                            .padding(start = 50.dp, top = 25.dp, end = 50.dp)
                            .testTag("player_video_info"),
                        false,
                        videoInfoPlugin.state
                    )
                }
                // Anchored to the bottom centre and raised 106 dp.
                PlayerControls(
                    Modifier
                        .padding(bottom = 106.dp)
                        .align(Alignment.BottomCenter),
                    player,
                    isLive,
                    playerViewModels,
                    onPrevious,
                    onNext,
                    onBack
                ) {
                    PlayerControlsContent(
                        player,
                        focusRequester,
                        playerConfig,
                        onBack = { currentOnBack.value() }
                    )
                }
            }
        }
    }

    /**
     * The default screenViewModel comes from viewModel(), which reuses an existing instance in the
     * owner; the factory, with its player and playerConfig, runs only when none exists yet.
     */
    @Composable
    fun PlayerScreen(
        player: MediaSessionPlayer,
        screenViewModel: PlayerScreenViewModel = viewModel { PlayerScreenViewModel(player, playerConfig) },
        viewModels: PlayerScreenViewModelsContainer
    ) {
        val controlsVisible = remember { mutableStateOf(false) }
        val settingsVisible = remember { mutableStateOf(false) }
        val shutterViewModel = viewModels.shutterViewModel
        val playPauseViewModel = viewModels.playPauseViewModel
        val isShutterVisible = shutterViewModel.shutterVisibilityState.collectAsStateWithLifecycle()
        val videoInfoVisible = remember { mutableStateOf(false) }
        val focusRequested = remember { mutableStateOf(false) }
        val loadingViewModel = viewModels.loadingViewModel
        val isLoading = loadingViewModel.visibilityState.collectAsStateWithLifecycle()
        val playbackState = playPauseViewModel.playingState.collectAsStateWithLifecycle()
        // Keyed on playPauseViewModel, so the mapped flow is rebuilt only when that object
        // changes; the value is false until the first emission.
        val isPlaying = remember(playPauseViewModel) { playPauseViewModel.playingState.map { it == PlayingState.Playing } }.collectAsStateWithLifecycle(false)

        // Unlike the lookups below, this one is not wrapped in remember, so it runs on every
        // recomposition of PlayerScreen and throws if the plugin is missing.
        val streamPlugin = player.plugins
            .firstOrNull { it is StreamPlugin } as? StreamPlugin
            ?: error("${StreamPlugin::class.java} plugin not attached to the player")
        val streamState = streamPlugin.getLiveState().collectAsStateWithLifecycle()

        // Keyed on player, so the search repeats only when a different player instance arrives; a
        // missing plugin throws IllegalStateException.
        val firstFramePlugin = remember(player) {
            player.plugins
                .firstOrNull { it is FirstFramePlugin } as? FirstFramePlugin
                ?: error("${FirstFramePlugin::class.java} plugin not attached to the player")
        }
        val headerPlugin = remember(player) {
            player.plugins
                .firstOrNull { it is HeaderPlugin } as? HeaderPlugin
                ?: error("${HeaderPlugin::class.java} plugin not attached to the player")
        }
        val trackSelectionPlugin = remember(player) {
            player.plugins
                .firstOrNull { it is TrackSelectionPlugin } as? TrackSelectionPlugin
                ?: error("${TrackSelectionPlugin::class.java} plugin not attached to the player")
        }
        val isFirstFrameRendered = firstFramePlugin.isFirstFrameRendered.collectAsStateWithLifecycle()
        val fillModifier = Modifier.fillMaxSize()
        val shutterHidden = remember { mutableStateOf(false) }
        val isLive = tvPlayerPlugin.isLive.collectAsStateWithLifecycle()
        val controlsVisibility = tvPlayerPlugin.controlsVisibility.collectAsStateWithLifecycle()

        // Needs both the annotations plugin and an InteractiveAnnotationManager among its
        // managers; either one missing throws, with a different message for each.
        val interactiveAnnotationManager = remember(player) {
            val annotationsPlugin = player.plugins
                .firstOrNull { it is AnnotationsPlugin } as? AnnotationsPlugin
                ?: error("${AnnotationsPlugin::class.java} plugin not attached to the player")
            annotationsPlugin.annotationManagers
                .firstOrNull { it is InteractiveAnnotationManager } as? InteractiveAnnotationManager
                ?: error("${InteractiveAnnotationManager::class.java} no such annotation manager")
        }
        // The same two-step lookup as above, repeated independently for the SkipAnnotationManager.
        val skipAnnotationManager = remember(player) {
            val annotationsPlugin = player.plugins
                .firstOrNull { it is AnnotationsPlugin } as? AnnotationsPlugin
                ?: error("${AnnotationsPlugin::class.java} plugin not attached to the player")
            annotationsPlugin.annotationManagers
                .firstOrNull { it is SkipAnnotationManager } as? SkipAnnotationManager
                ?: error("${SkipAnnotationManager::class.java} no such annotation manager")
        }
        val timeline = remember(player) {
            val timelinePlugin = player.plugins
                .firstOrNull { it is TimelinePlugin } as? TimelinePlugin
                ?: error("${TimelinePlugin::class.java} plugin not attached to the player")
            timelinePlugin.timeline
        }
        // Uses plain collectAsState, so unlike the lifecycle-aware collectors here it keeps
        // collecting while the lifecycle is below STARTED.
        val timelineMarkers = timeline.markers.asStateFlow().collectAsState()
        val currentAnnotation =
            interactiveAnnotationManager.currentAnnotation.asStateFlow().collectAsStateWithLifecycle()
        // Changes only when the annotation switches between null and non-null, so readers
        // recompose on that flip rather than on each new annotation.
        val hasAnnotation = remember { derivedStateOf { currentAnnotation.value != null } }
        val activeSkip = skipAnnotationManager.activeSkip.asStateFlow().collectAsStateWithLifecycle()
        val hasActiveSkip = remember { derivedStateOf { activeSkip.value != null } }
        val controlsFocusRequester = remember { FocusRequester() }
        val settingsFocusRequester = remember { FocusRequester() }
        val annotationsShown = remember { mutableStateOf(false) }

        // Re-runs only when the shutter's visibility changes. All three conditions must hold, and
        // shutterHidden makes the body run at most once per composition. For example, if the
        // shutter turns invisible before the first frame, nothing happens until the next
        // visibility change.
        LaunchedEffect(isShutterVisible.value) {
            if (!isShutterVisible.value && isFirstFrameRendered.value && !shutterHidden.value) {
                shutterHidden.value = true
                focusRequested.value = true
                controlsVisible.value = true
                playerController.onShutterHidden()
            }
        }
        // When an annotation becomes current, the shutter is hidden; a change back to null does
        // nothing.
        LaunchedEffect(currentAnnotation.value) {
            if (hasAnnotation.value) {
                shutterViewModel.hide()
            }
        }
        // Forwards each new play/pause state; the controller also gets the plugin's playback
        // states from onViewCreated.
        LaunchedEffect(playbackState.value) {
            playerController.onPlaybackStateChanged(playbackState.value)
        }

        Box(Modifier.testTag("inited_surface_player")) {
            // Player surface
            val context = LocalContext.current
            // The key is a fixed object, so one surface view is created per composition and
            // reused; update attaches the current player to it.
            val surfaceView = remember(PlayerSurfaceKey) { PlayerSurfaceView(context) }
            AndroidView(
                factory = { surfaceView },
                modifier = fillModifier.fillMaxSize(),
                update = { it.attachToPlaybackProvider(player) }
            )

            PlayerSubtitles(player = player)

            // The boolean is true only when the plugin reports ControlsVisibility.Hidden; the
            // header slot draws HeaderPanel from the header plugin.
            PlayerLayout(
                fillModifier,
                null,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 65.dp),
                player,
                controlsVisibility.value == ControlsVisibility.Hidden,
                { HeaderPanel(headerPlugin) }
            ) {
                // Controls show only when toggled on and the shutter is gone; video info stays
                // hidden while an annotation or an active skip exists; back just hides the
                // controls.
                PlayerOverlay(
                    player = player,
                    focusRequester = controlsFocusRequester,
                    isVisible = controlsVisible.value && !isShutterVisible.value,
                    isLive = isLive.value,
                    isVideoInfoHidden = hasAnnotation.value || hasActiveSkip.value,
                    onPrevious = { screenViewModel.playPrevious(it) },
                    onNext = { screenViewModel.playNext(it) },
                    onBack = { controlsVisible.value = false }
                )
                // The MutableState objects go in whole, so the side panels can write
                // videoInfoVisible, focusRequested, settingsVisible and annotationsShown back into
                // this screen.
                PlayerSidePanels(
                    player = player,
                    trackSelectionPlugin = trackSelectionPlugin,
                    shutterViewModel = shutterViewModel,
                    interactiveAnnotationManager = interactiveAnnotationManager,
                    skipAnnotationManager = skipAnnotationManager,
                    timeline = timeline,
                    settingsFocusRequester = settingsFocusRequester,
                    isFirstFrameRendered = isFirstFrameRendered.value,
                    streamState = streamState.value,
                    videoInfoVisible = videoInfoVisible,
                    timelineMarkers = timelineMarkers.value,
                    focusRequested = focusRequested,
                    settingsVisible = settingsVisible,
                    isLoading = isLoading.value,
                    isPlaying = isPlaying.value,
                    annotationsShown = annotationsShown,
                    playbackState = playbackState.value
                )
            }

            // Shown until the first frame is rendered
            if (!isFirstFrameRendered.value) {
                // Its dismiss callback is bound to shutterViewModel.hide, so hiding goes through
                // the same view model that the effects above watch.
                PlayerShutter(
                    Modifier.fillMaxSize(),
                    player,
                    shutterAppearance,
                    shutterViewModel::hide
                ) {
                    ShutterContent(player)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Opened before super.onAttach, so the loading section covers attachment itself.
        Trace.beginAsyncSection(ProfilerTraceKey.NEW_PLAYER_TV_LOADING.sectionName, 0)
        super.onAttach(context)
    }
}
