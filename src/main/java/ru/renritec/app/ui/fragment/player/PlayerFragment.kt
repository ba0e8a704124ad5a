/*
 * Runs the TV video player screen. PlayerPresenter and its playerController drive the screen
 * through the view interfaces implemented here: state switches, timeline, errors, subtitles and
 * recommendations. User input from the bound child views flows back to the presenter,
 * PlayerViewModel and SerialContentViewModel. PlayerControlHelper holds the current controls
 * state, and that state decides how clicks, back presses, key presses and global focus changes are
 * handled. The presenter must be injected before the view model is first read, because the view
 * model's factory takes the presenter's members. onStart attaches the controller and opens the
 * videos stored by newInstance; onStop, onDestroyView and onDestroy undo this step by step.
 */
package ru.renritec.app.ui.fragment.player

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recommendation.app.ContentRecommendation.Builder as ContentRecommendationBuilder
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentPlayerBinding
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.ScreenSleepControl
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.fragment.player.controls.PlayerControlHelper
import ru.renritec.app.ui.model.ContinueViewData
import ru.renritec.app.ui.model.ErrorViewData
import ru.renritec.app.ui.view.RightSideMenu
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewState
import ru.renritec.app.ui.view.player.tuneview.MoreMenuItem
import ru.renritec.app.ui.view.player.tuneview.PlayTuneType
import ru.renritec.app.ui.view.player.tuneview.selectList.SelectTuneData
import ru.renritec.common.showcase.data.model.resource.RtResourceResult
import ru.renritec.showcase.data.model.video.RtAuthorInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey.TvVideoLaunch
import ru.renritec.performanceanalytics.utils.FirstDrawListener
import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistFeedAction
import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistFeedSideEffect
import ru.renritec.tv.feature.legacyplayer.helper.getScreenDiagonalInches
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.tv.feature.legacyplayer.model.isRussianAutoSubtitle
import ru.renritec.tv.feature.legacyplayer.model.isRussianSubtitle
import ru.renritec.tv.feature.legacyplayer.player.controller.RtPlayerView
import ru.renritec.tv.feature.legacyplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols.PlayerUiState

/**
 * Index of the third row in the more-menu list. showMoreMenu builds that list in
 * MoreMenuItem.entries order, and this row gets focus again when the person-type menu closes.
 */
private const val COMPLAIN_ITEM_INDEX = 2

/**
 * The same instance serves as both RtPlayerView and PlayerView, and onStart hands it to the
 * controller through onAttachView.
 */
class PlayerFragment :
    TvBaseFragment(R.layout.fragment_player),
    RtPlayerView,
    PlayerView {

    /**
     * The injected managers and router are resolved lazily on first use and are only passed into
     * the PlayerViewModel factory.
     */
    private val authorizationManager: AuthorizationManager by inject()
    private val favouritesManager: FavouritesManager by inject()
    private val subscriptionManager: SubscriptionsManager by inject()
    private val router: Router by inject()
    /**
     * The view model is built lazily by a custom factory, so playerPresenter must already be set
     * when it is first read; that first read happens in onViewCreated, after onCreate. Function
     * references such as playerPresenter::currentVideo let the view model read the presenter's
     * current values at each call instead of a snapshot taken at creation.
     */
    private val viewModel: PlayerViewModel by viewModels {
        PlayerViewModel.Factory(
            playerPresenter::currentVideo,
            playerPresenter::reopenVideos,
            playerPresenter.playerAnalyticsHelper,
            playerPresenter.playerController,
            authorizationManager,
            favouritesManager,
            subscriptionManager,
            router,
        )
    }
    /**
     * This one comes from Koin rather than the factory above. It supplies seasons, the selected
     * season and episode pages, which observeSerialContent renders.
     */
    private val serialContentViewModel: SerialContentViewModel by viewModel()

    /**
     * The performance traces are stopped on first draw and cancelled in setError and showError.
     */
    private val performanceManager: PerformanceManager by inject()

    /**
     * The binding is usable only while the fragment's view exists, between onViewCreated and
     * onDestroyView.
     */
    private val binding: FragmentPlayerBinding by viewBindingFragment(FragmentPlayerBinding::bind)

    /**
     * This is set at the end of onViewCreated. It stays null when there is no context or the
     * service is not a NotificationManager.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * The MVP delegate fills this field in onCreate, through providePresenter.
     */
    @InjectPresenter
    lateinit var playerPresenter: PlayerPresenter

    /**
     * The helper is created in onViewCreated. Every use goes through ?., so calls that arrive
     * before it exists do nothing.
     */
    private var playerControlHelper: PlayerControlHelper? = null

    private var _builder: ContentRecommendationBuilder? = null
    /**
     * changeControlsAccess sets this flag. While it is false, onKeyDown drops key presses instead
     * of passing them to PlayerControlHelper.
     */
    private var canAccessControls = true

    /**
     * showError stores these two values. Restriction analytics sent later, from the error view's
     * listener or from a back press, then carry the author and video id of the error on screen;
     * both stay null until the first showError.
     */
    private var restrictedAuthorInfo: RtAuthorInfo? = null
    private var restrictedVideoId: String? = null

    /**
     * This fills the next-video card, but the end-screen background shows the preview of the
     * current video, not the next one. Nothing is loaded when the current video or its previewUrl
     * is null.
     */
    override fun setNextVideo(video: RtVideo?) {
        binding.fpNextVideo.setInfo(video)
        playerPresenter.currentVideo?.previewUrl?.let { previewUrl ->
            with(binding.fpEndScreenBackgroundImage) {
                scaleType = ImageView.ScaleType.CENTER_CROP
                val imageView = this
                // A blank preview URL becomes null request data, and the error listener clears the
                // drawable on any failed load, so an older image is not left behind.
                val imageUrl = if (previewUrl.isBlank()) {
                    null
                } else {
                    // A non-blank URL is rewritten for the M size preset before it is loaded.
                    configureRenritecImageUrl(previewUrl, RenritecImageSize.M)
                }
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .listener(onError = { _, _ -> imageView.setImageDrawable(null) })
                    .target(ImageViewTarget(imageView))
                    .build()
                // The request is enqueued asynchronously on the shared Coil image loader, which
                // delivers the result to the ImageViewTarget.
                SingletonImageLoader.get(context).enqueue(request)
            }
        }
    }

    /**
     * After marking the player invisible, this posts work that runs updateMetadataTask once and
     * then removes it. run() posts the task again before removeCallbacks is called, so
     * removeCallbacks also drops that new post and the self-repeating loop stops.
     */
    override fun onPause() {
        super.onPause()
        playerPresenter.playerController.onPlayerVisibilityChanged(false)

        view?.postDelayed({
            try {
                updateMetadataTask.run()
                view?.removeCallbacks(updateMetadataTask)
            } catch (e: Exception) {
                // the view may already be gone
            }
        }, 0L)
    }

    /**
     * This schedules a one-shot wrapper that starts updateMetadataTask after
     * METADATA_UPDATE_INTERVAL_MILLIS (10 s). From then on the task posts itself every 10 s until
     * onPause removes it.
     */
    override fun onResume() {
        super.onResume()
        view?.apply {
            val updateMetadataLoop = object : Runnable {
                override fun run() {
                    try {
                        updateMetadataTask.run()
                    } catch (e: Exception) {
                        // the view may already be gone
                    }
                }
            }
            postDelayed(updateMetadataLoop, METADATA_UPDATE_INTERVAL_MILLIS)
            // If the view detaches before those 10 s pass, the pending wrapper is removed and the
            // loop never starts. This listener removes only the wrapper, not updateMetadataTask.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    removeCallbacks(updateMetadataLoop)
                }
            })
        }
    }

    @ProvidePresenter
    fun providePresenter() = PlayerPresenter()

    // Re-schedules itself while the player is shown
    private val updateMetadataTask: Runnable = object : Runnable {
        // Because the task posts itself from inside run(), the loop keeps going. Once view is
        // null, nothing is posted and the loop ends.
        override fun run() {
            view?.postDelayed(this, METADATA_UPDATE_INTERVAL_MILLIS)
        }
    }

    /**
     * onStart registers this listener and onStop removes it. In the listed shelf and playback
     * states, a focus move restarts the auto-hide countdown, unless focus is in the tune list, the
     * person-type menu or the recommendation shelf; in those cases a pending hide is cancelled
     * instead. A null newFocus changes nothing, and states outside the list
     * (PLAYLIST_RECOMMENDATION_LAST among them) are ignored.
     */
    private val focusListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            val state = playerControlHelper?.currentState
            if (state in listOf(
                    PlayerControlHelper.State.PLAYBACK,
                    PlayerControlHelper.State.RECOMMENDATION,
                    PlayerControlHelper.State.PLAYLIST,
                    PlayerControlHelper.State.PLAYLIST_RECOMMENDATION,
                    PlayerControlHelper.State.SERIAL,
                    PlayerControlHelper.State.SERIAL_RECOMMENDATION,
                    PlayerControlHelper.State.SERIAL_PLAYLIST_RECOMMENDATION
                )
            ) {
                val isTuneListFocused = binding.selectTuneList.hasFocus()
                // This is a flag that MainActivity's menu listener sets through
                // setPersonTypeMenuOpen, not a focus query.
                val isPersonTypeMenuFocused = binding.fpPlayback.isPersonTypeMenuOpen
                val isRecommendationFocused = binding.fpRecommendation.hasFocus()
                if (newFocus != null) {
                    if (!isTuneListFocused && !isPersonTypeMenuFocused && !isRecommendationFocused) {
                        playerPresenter.playerController.onRefreshControlsAwaitInterval()
                    } else {
                        playerPresenter.playerController.cancelPendingHide()
                    }
                }
            }
        }

    /**
     * Creates PlayerControlHelper, wires every child view's listeners to the presenter or the view
     * model, and starts the flow collectors. The helper has to exist before the click handler and
     * setStateChangeListener below; both reach it through ?. and would silently do nothing without
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the first draw of this view, this stops the click-to-first-frame launch trace.
        FirstDrawListener.registerFirstDrawListener(view) {
            performanceManager.stopMeasure(TvVideoLaunch.ClickToFirstFrame)
        }
        playerControlHelper =
            PlayerControlHelper(playerPresenter.playerController, binding.playerContainer)

        // If setting these listeners throws, the exception is wrapped in PlayerFragmentException
        // and reported to Crashlytics instead of crashing the screen. Item positions are converted
        // with toInt() before they reach the presenter.
        try {
            binding.fpRecommendation.setRecommendationsItemClickListener { video, resultPosition ->
                playerPresenter
                    .onRecommendationClick(video, resultPosition.toInt())
            }
            binding.fpRecommendation.setPlaylistItemClickListener { video, resultPosition ->
                playerPresenter
                    .onPlaylistVideoClick(video, resultPosition.toInt())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(PlayerFragmentException(e))
        }

        // When the recommendation view asks for more playlist items, this dispatches LoadMore to
        // the playlist feed store.
        binding.fpRecommendation.setPlaylistLoadMoreListener {
            playerPresenter.playlistFeedStore.dispatch(PlaylistFeedAction.LoadMore)
        }

        binding.advertDisableButton.setOnClickListener {
            viewModel.onAdvertDisableButtonClick()
        }

        // These two store collectors are tied to the fragment's own lifecycle and lifecycleScope,
        // unlike the view-model collectors below, which use viewLifecycleOwner. Only the playlist
        // part of each state reaches render.
        playerPresenter.playlistFeedStore.observeState()
            .flowWithLifecycle(lifecycle)
            .map { it.playlist }
            .onEach(::render)
            .launchIn(lifecycleScope)

        playerPresenter.playlistFeedStore.observeSideEffect()
            .flowWithLifecycle(lifecycle)
            .onEach(::handleSideEffect)
            .launchIn(lifecycleScope)

        // Requests from the view model to move focus are handled by handleMoveFocusEvent.
        viewModel.moveFocusEvent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::handleMoveFocusEvent)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A click on the container switches the controls: PLAYBACK goes to EMPTY, and EMPTY or
        // RECOMMENDATION go back to playback controls. Clicks in any other state are ignored.
        binding.playerContainer.setOnClickListener {
            playerControlHelper?.let { helper ->
                when (helper.currentState) {
                    PlayerControlHelper.State.PLAYBACK -> helper.toEmptyState()
                    PlayerControlHelper.State.RECOMMENDATION -> helper.toPlaybackControlsState()

                    PlayerControlHelper.State.EMPTY -> helper.toPlaybackControlsState()

                    else -> Unit
                }
            }
        }
        // This runs on every change of controls state. Entering AD shows the advert-disable button
        // and leaving AD hides it. The else-if chain then takes one branch: serial-episodes
        // analytics for PLAYBACK→SERIAL or SERIAL→PLAYBACK, otherwise the subtitle layout. Those
        // two serial transitions therefore leave the subtitle view as it was.
        playerControlHelper?.setStateChangeListener { previous, current ->
            if (current == PlayerControlHelper.State.AD) {
                viewModel.showAdvertDisableButton()
            } else if (previous == PlayerControlHelper.State.AD) {
                viewModel.hideAdvertDisableButton()
            }

            if (previous == PlayerControlHelper.State.PLAYBACK
                && current == PlayerControlHelper.State.SERIAL
            ) {
                playerPresenter.sendSerialContentEpisodesShownEvent()
            } else if (previous == PlayerControlHelper.State.SERIAL
                && current == PlayerControlHelper.State.PLAYBACK
            ) {
                playerPresenter.sendSerialContentEpisodesClosedEvent()
            } else if (current == PlayerControlHelper.State.EMPTY
                && playerPresenter.playerController.hasEnabledSubs()
            ) {
                // In EMPTY with subtitles enabled, the subtitles sit low with a bottom padding
                // fraction of 0.08. In PLAYBACK they are raised to
                // SUBTITLE_BOTTOM_PADDING_FRACTION (0.6).
                with(binding) {
                    subtitleView.isVisible = true
                    subtitleView.setBottomPaddingFraction(0.08F)
                }
            } else if (current == PlayerControlHelper.State.PLAYBACK
                && playerPresenter.playerController.hasEnabledSubs()
            ) {
                with(binding) {
                    subtitleView.isVisible = true
                    subtitleView.setBottomPaddingFraction(SUBTITLE_BOTTOM_PADDING_FRACTION)
                }
            } else {
                // Any other state, or no enabled subtitles, hides the subtitle view.
                binding.subtitleView.isVisible = false
            }

            // On every transition, this event is sent with the current play/pause state and the
            // new state.
            playerPresenter.playerAnalyticsHelper.sendAnalyticsPlaylistRecommendationEvent(
                playerPresenter.playPauseState,
                current,
            )
        }
        // The error view's restriction events get the author and video id saved by the last
        // showError.
        binding.fpError.setAnalyticsRestrictionListener { event, reason ->
            playerPresenter.sendAnalyticsRestrictionEvent(
                method = event,
                restriction = reason,
                authorInfo = restrictedAuthorInfo,
                videoId = restrictedVideoId,
            )
        }
        // fpPlayback gets direct references to the presenter and the view model, so its buttons
        // call them without going through this fragment.
        binding.fpPlayback.setPlayerPresenter(playerPresenter)
        binding.fpPlayback.setPlayerViewModel(viewModel)
        // A row picked in the tune list goes to fpPlayback along with its tune type. Open and
        // close changes are passed to fpPlayback as well; if that call fails, the failure is only
        // reported.
        binding.selectTuneList.setOnItemSelectedListener { tuneType, position ->
            binding.fpPlayback.onTuneSelected(tuneType, position.toInt())
        }
        binding.selectTuneList.setOnOpenCloseListener { isOpen ->
            try {
                binding.fpPlayback.setTuneListOpen(isOpen)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // Both buttons notify the view model first. Continue then calls playVideoWithProgress with
        // false, and Restart calls it with true.
        binding.fpContinue.setContinueListener {
            viewModel.onContinueWatchingClick()
            playerPresenter.playVideoWithProgress(false)
        }
        binding.fpContinue.setRestartListener {
            viewModel.onRestartWatchingClick()
            playerPresenter.playVideoWithProgress(true)
        }

        // The next-video card's play-again action and the subscription stub's shown event are both
        // passed to the presenter as analytics.
        binding.fpNextVideo.setAnalyticsPlayAgainListener {
            playerPresenter.sendAnalyticsPlayAgainEvent()
        }

        binding.fpSubscriptionError.setStubShownAnalyticsListener { loginSource ->
            playerPresenter.sendSubscriptionQrShownEvent(loginSource)
        }

        (requireActivity() as MainActivity)
            .setPersonTypeMenuStateListener(object : RightSideMenu.StateListener {
                // When the person-type menu closes, the more-menu tune list opens again with the
                // complain row focused. onRemoved only clears the flag and reopens nothing.
                override fun onStateChanged(isVisible: Boolean) {
                    binding.fpPlayback.setPersonTypeMenuOpen(isVisible)
                    if (!isVisible) {
                        binding.selectTuneList.toggle(true)
                        binding.selectTuneList.setFocusedView(COMPLAIN_ITEM_INDEX)
                    }
                }

                override fun onRemoved() {
                    binding.fpPlayback.setPersonTypeMenuOpen(false)
                }
            })

        // These collectors start last, after the binding listeners and the helper are in place.
        observeMoreMenuState()
        observeReactionsState()
        observeSubtitleState()
        observeSerialContent()
        notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }

    /**
     * mvpDelegate.onCreate runs before super.onCreate and fills the lateinit playerPresenter. The
     * view-model factory, onViewCreated and onStart all rely on that field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mvpDelegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    /**
     * Every branch returns true, so back is always consumed here. In PLAYBACK the controls are
     * hidden. In the shelf states PlayerControlHelper steps back and calls hideControls only when
     * it runs the callback. Otherwise an open tune list is closed and focus moves to its
     * toLeftFocusViewId view; with no tune list focused, the player closes.
     */
    override fun onBackPressed(): Boolean {
        when (playerControlHelper?.currentState) {
            PlayerControlHelper.State.PLAYBACK -> {
                playerPresenter.playerController.hideControls()
                return true
            }

            PlayerControlHelper.State.RECOMMENDATION,
            PlayerControlHelper.State.PLAYLIST,
            PlayerControlHelper.State.PLAYLIST_RECOMMENDATION,
            PlayerControlHelper.State.SERIAL,
            PlayerControlHelper.State.SERIAL_RECOMMENDATION,
            PlayerControlHelper.State.SERIAL_PLAYLIST_RECOMMENDATION,
            PlayerControlHelper.State.PLAYLIST_RECOMMENDATION_LAST -> {
                playerControlHelper?.handleRecommendationBackPress {
                    playerPresenter.playerController.hideControls()
                }
                return true
            }

            else -> {
                // If the focus query throws, the failure is reported and treated as not focused,
                // so this back press closes the player.
                val isTuneListFocused = try {
                    binding.selectTuneList.hasFocus()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    false
                }
                if (isTuneListFocused) {
                    val tunePositiveButton = view?.findViewById<View>(
                        binding.selectTuneList.toLeftFocusViewId
                    )
                    binding.selectTuneList.toggle(false)
                    tunePositiveButton?.requestFocus()
                } else {
                    // A "return" restriction event with the error title goes out only while the
                    // error view is visible and its negative button has not been clicked. It
                    // reuses the author and video id saved by showError.
                    if (binding.fpError.isVisible && !binding.fpError.negativeButtonClicked) {
                        playerPresenter.sendAnalyticsRestrictionEvent(
                            method = "return",
                            restriction = binding.fpError.title,
                            authorInfo = restrictedAuthorInfo,
                            videoId = restrictedVideoId,
                        )
                    }
                    closePlayer(isBackPressed = true)
                }
                return true
            }
        }
    }

    /**
     * The subtitle view is shown unless the track is subtitlesOff, and the button state is
     * updated. The presenter gets the view's cuesCallback, so cues are drawn there; force carries
     * isManually. If the subtitle file fails, the view model is told and the button falls back to
     * off.
     */
    private fun setSubtitle(subtitle: RtVideoSub, isManually: Boolean) {
        binding.subtitleView.isVisible = subtitle != RtVideoSub.subtitlesOff
        binding.fpPlayback.setSubtitleButtonState(subtitle)
        playerPresenter.onSubtitleSelected(
            subtitle = subtitle,
            force = isManually,
            cuesCallback = binding.subtitleView.cuesCallback,
            onError = {
                viewModel.onSubtitleFileError()
                binding.fpPlayback.setSubtitleButtonState(RtVideoSub.subtitlesOff)
            },
        )
    }

    /**
     * Showing the advert-disable button also moves focus to it, so the remote reaches it right
     * away. Hiding it moves focus nowhere.
     */
    private fun toggleAdvertDisableButton(isVisible: Boolean) {
        if (isVisible) {
            binding.advertDisableButton.isVisible = true
            binding.advertDisableButton.requestFocus()
        } else {
            binding.advertDisableButton.isVisible = false
        }
    }

    /**
     * Connects the serial view's paging, season and episode callbacks to SerialContentViewModel
     * and the presenter. It then renders the view model's three flows into that view while the
     * view lifecycle is started. A season click sends analytics before the season changes. An
     * episode click reports the value of selectedSeasonState read at click time.
     */
    private fun observeSerialContent() {
        binding.fpRecommendation.serialContentView.setOnNextEpisodes {
            serialContentViewModel.nextEpisodesPage()
        }
        binding.fpRecommendation.serialContentView.setOnPrevEpisodes {
            serialContentViewModel.prevEpisodesPage()
        }
        binding.fpRecommendation.serialContentView.setOnSeasonClickListener {
            playerPresenter.sendSerialContentSeasonClickEvent()
            serialContentViewModel.selectSeason(it)
        }

        binding.fpRecommendation.serialContentView.setOnEpisodeClickListener { episode ->
            playerPresenter.sendSerialContentEpisodeClickEvent(
                episodeId = episode.videoId,
                seasonNumber = serialContentViewModel.selectedSeasonState.value,
                episodeNumber = episode.seriesNumber,
            )
            playerPresenter.onEpisodeClick(episode)
        }

        serialContentViewModel.seasonsState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { seasons -> binding.fpRecommendation.serialContentView.setSeasons(seasons) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        serialContentViewModel.selectedSeasonState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { season -> binding.fpRecommendation.serialContentView.setCurrentSeason(season) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        serialContentViewModel.episodesViewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when {
                    // The three singleton states are matched by equality and EpisodesLoaded by
                    // type. Any other state leaves the view as it is.
                    state == SerialContentViewState.EpisodesLoading -> binding.fpRecommendation.serialContentView.setEpisodesLoadingState()
                    state == SerialContentViewState.EpisodesLoadingFailed -> binding.fpRecommendation.serialContentView.setFailedStub()
                    state == SerialContentViewState.EpisodesEmpty -> binding.fpRecommendation.serialContentView.setEmptyStub()
                    state is SerialContentViewState.EpisodesLoaded ->
                        binding.fpRecommendation.serialContentView.setEpisodesContentState(state.episodes)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The controller is detached while the binding still exists. Clearing MainActivity's listener
     * afterwards stops the activity from calling into a view that is gone.
     */
    override fun onDestroyView() {
        playerPresenter.playerController.onDetachView()
        super.onDestroyView()
        (requireActivity() as MainActivity).setPersonTypeMenuStateListener(null)
    }

    /**
     * The controller and the helper are released only when the fragment itself is destroyed, after
     * onDestroyView has already detached the view.
     */
    override fun onDestroy() {
        playerPresenter.playerController.onDestroy()
        playerControlHelper?.onDestroy()
        super.onDestroy()
    }

    /**
     * If the fragment is shown again while an ad plays, focus goes to the advert-disable button;
     * otherwise it goes to the root view. A hidden fragment requests no focus.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.onPlayerHiddenChanged(hidden)

        // Requesting focus on player view
        if (!hidden && playerControlHelper?.currentState == PlayerControlHelper.State.AD) {
            binding.advertDisableButton.requestFocus()
        } else {
            requireView().takeIf { !hidden }?.requestFocus()
        }
    }

    /**
     * The quality, speed and subtitle options are passed with the video id to fpPlayback.
     */
    override fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        author: String?
    ) {
        binding.fpPlayback.setPlayTuneOptions(qualitiesInfo, speedInfo, subsInfo, videoId)
    }

    /**
     * Several states can arrive at once, so the first match in this fixed order wins: LOADING,
     * ERROR, AD, VIDEO_CONTROLS, NEXT_VIDEO or PLAY_AGAIN, EMPTY, SUBSCRIPTION_ERROR. For example,
     * {ERROR, VIDEO_CONTROLS} shows the error. An empty set, or one with none of these states,
     * changes nothing.
     */
    override fun switchToState(newStates: Set<PlayerUiState>) {
        when {
            newStates.contains(PlayerUiState.LOADING) -> playerControlHelper?.toLoadingState()
            newStates.contains(PlayerUiState.ERROR) -> playerControlHelper?.toErrorState()
            newStates.contains(PlayerUiState.AD) -> playerControlHelper?.toPlayAdState()
            newStates.contains(PlayerUiState.VIDEO_CONTROLS) ->
                playerControlHelper?.toPlaybackControlsState(
                    true
                )

            newStates.contains(PlayerUiState.NEXT_VIDEO) || newStates
                .contains(PlayerUiState.PLAY_AGAIN) -> playerControlHelper?.toNextVideoState()

            newStates.contains(PlayerUiState.EMPTY) -> playerControlHelper?.toEmptyState()
            newStates.contains(PlayerUiState.SUBSCRIPTION_ERROR) -> playerControlHelper?.toSubscriptionErrorState()
        }
    }

    override fun setPlayButtonState(state: PlayButtonState) {
        binding.fpPlayback.setPlayButtonState(state)
    }

    /**
     * Only isLive is passed to fpPlayback.
     */
    override fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean) {
        binding.fpPlayback.setLiveStreamMode(isLive)
    }

    override fun setVideoDuration(millis: Long) {
        binding.fpPlayback.setDuration(millis)
    }

    override fun setVideoPosition(millis: Long) {
        binding.fpPlayback.setPosition(millis)
    }

    override fun setVideoTimelinePreviewParams(
        thumbnailUrl: String?,
        imgHelper: PlaybackImgHelperContract?
    ) {
        binding.fpPlayback.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
    }

    override fun setVideoChapters(chapters: RtChaptersInfo) {
        binding.fpPlayback.setVideoChapters(chapters)
    }

    /**
     * The launch trace is cancelled first. NO_SUBSCRIPTION fills the subscription stub, and the
     * adult, unavailable and unknown causes fill the general error view. In both cases the back or
     * negative button acts like a back press. Other causes do nothing here, and this method
     * switches no controls state.
     */
    override fun setError(error: PlayerControlsError) {
        val errorData = ErrorViewData.createFromPlayerControlsError(error, requireContext())
        performanceManager.cancelMeasure(TvVideoLaunch.ClickToPlaybackStart)
        when (errorData.cause) {
            ErrorViewData.ErrorCause.NO_SUBSCRIPTION -> {
                binding.fpSubscriptionError.setData(errorData)
                binding.fpSubscriptionError.setBackButtonListener {
                    onBackPressed()
                }
            }

            ErrorViewData.ErrorCause.ADULT_WARNING,
            ErrorViewData.ErrorCause.VIDEO_NOT_AVAILABLE_WARNING,
            ErrorViewData.ErrorCause.UNKNOWN -> {
                binding.fpError.setData(errorData)
                binding.fpError.setNegativeErrorButtonCustomClickListener {
                    onBackPressed()
                }
            }

            else -> Unit
        }
    }

    /**
     * The title, time and start flag are passed to the error view's timed message.
     */
    override fun updateTimedError(title: String, millis: Long, isStart: Boolean) {
        binding.fpError.updateTimedError(title, millis, isStart)
    }

    /**
     * The countdown animation is started and stopped on the next-video card.
     */
    override fun startNextVideoAnimation() {
        binding.fpNextVideo.startCountdownTimerAnimation()
    }

    override fun stopNextVideoAnimation() {
        binding.fpNextVideo.stopCountdownTimerAnimation()
    }

    /**
     * Only the avatar URL is used; a null author passes null.
     */
    override fun setAuthor(author: RtAuthorInfo?) {
        binding.fpPlayback.setAuthorAvatar(author?.avatarUrl)
    }

    /**
     * Fills the tune list and cancels any pending controls hide, so the controls stay up while the
     * list is shown. showMoreMenu calls this directly.
     */
    override fun showTuneSelector(
        type: PlayTuneType,
        options: List<SelectTuneData>,
        selectedIndex: Int
    ) {
        binding.selectTuneList.setData(type, options, selectedIndex)
        playerPresenter.playerController.cancelPendingHide()
    }

    /**
     * showMoreMenuFlow follows the fragment lifecycle, while the other four flows follow the view
     * lifecycle. The label events rewrite single rows of the more menu rather than rebuilding it.
     */
    private fun observeMoreMenuState() {
        viewModel.showMoreMenuFlow
            .flowWithLifecycle(this.lifecycle)
            .onEach { showMoreMenu(it) }
            .launchIn(this.lifecycleScope)

        viewModel.updateSubscriptionLabelEvent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isSubscribed -> updateSubscriptionMenuItem(isSubscribed) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.updateWatchLaterLabelEvent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isInWatchLater -> updateWatchLaterMenuItem(isInWatchLater) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.toggleAdvertDisableButton
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::toggleAdvertDisableButton)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.setAllowScreenSleepFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::setAllowScreenSleep)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeReactionsState() {
        // The collector is gated on the fragment lifecycle but launched in the view lifecycle
        // scope, so it ends with the view. Like and dislike are both derived from the same
        // userReactionToVideo, so at most one of them is active.
        viewModel.reactionsState
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                binding.fpPlayback.setPositiveReactionsCount(state.positiveCount)
                binding.fpPlayback.setPositiveReactionState(
                    isActive = state.userReactionToVideo == UserReactionToVideo.POSITIVE
                )
                binding.fpPlayback.setNegativeReactionState(
                    isActive = state.userReactionToVideo == UserReactionToVideo.NEGATIVE
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeSubtitleState() {
        // Each emission either opens the subtitle picker or applies subsInfo.selectedLanguage
        // directly.
        viewModel.showSubtitleFlow
            .flowWithLifecycle(lifecycle)
            .onEach { subtitlesUiModel ->
                if (subtitlesUiModel.shouldOpenSubtitleSelector) {
                    openSubtitleSelector(subtitlesUiModel.subsInfo)
                } else {
                    setSubtitlesManually(subtitlesUiModel.subsInfo)
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * subtitlesOff gets the localized "off" label; any other track shows its langTitle.
     */
    private fun getSubtitleTitle(subtitle: RtVideoSub): String {
        return if (subtitle == RtVideoSub.subtitlesOff) {
            requireContext().getString(R.string.subtitle_menu_1)
        } else {
            subtitle.langTitle
        }
    }

    /**
     * Builds one row per MoreMenuItem entry with id set to its ordinal, the same ids the two
     * update methods below send. The rows follow entries order, so the SUBSCRIBE_CHANNEL ordinal
     * is also its list index and marks the initially selected row. The subscribe and watch-later
     * rows take their text and icon from menuState.
     */
    private fun showMoreMenu(menuState: MoreMenuState) {
        val items = MoreMenuItem.entries.map { menuItem ->
            val (menuTitle, menuIcon) = when (menuItem) {
                MoreMenuItem.SUBSCRIBE_CHANNEL -> {
                    if (menuState.isSubscribed) {
                        Pair(R.string.more_option_you_subscribed, R.drawable.ic_more_option_subscribed)
                    } else {
                        Pair(R.string.more_option_subscribe_channel, R.drawable.ic_more_option_subscribe_channel)
                    }
                }

                MoreMenuItem.WATCH_LATER -> {
                    if (menuState.isInWatchLater) {
                        Pair(R.string.more_option_in_bookmarks, R.drawable.ic_more_option_in_bookmarks)
                    } else {
                        Pair(R.string.more_option_watch_later, R.drawable.ic_more_option_watch_later)
                    }
                }

                MoreMenuItem.COMPLAIN -> Pair(R.string.complain, R.drawable.ic_complain)
            }
            SelectTuneData(
                id = menuItem.ordinal,
                title = getString(menuTitle),
                iconRes = menuIcon,
            )
        }

        showTuneSelector(
            type = PlayTuneType.MORE_MENU,
            options = items,
            selectedIndex = MoreMenuItem.SUBSCRIBE_CHANNEL.ordinal
        )
    }

    /**
     * Sends one row with WATCH_LATER's ordinal as id, matching the id showMoreMenu gave that row.
     * Only its title and icon change.
     */
    private fun updateWatchLaterMenuItem(isInWatchLater: Boolean) {
        val (menuTitle, menuIcon) = if (isInWatchLater) {
            Pair(R.string.more_option_in_bookmarks, R.drawable.ic_more_option_in_bookmarks)
        } else {
            Pair(R.string.more_option_watch_later, R.drawable.ic_more_option_watch_later)
        }

        binding.selectTuneList.updateData(
            tuneType = PlayTuneType.MORE_MENU,
            data = SelectTuneData(
                id = MoreMenuItem.WATCH_LATER.ordinal,
                title = getString(menuTitle),
                iconRes = menuIcon,
            )
        )
    }

    /**
     * Sends one row with SUBSCRIBE_CHANNEL's ordinal as id, matching the row built in
     * showMoreMenu.
     */
    private fun updateSubscriptionMenuItem(isSubscribed: Boolean) {
        val (menuTitle, menuIcon) = if (isSubscribed) {
            Pair(R.string.more_option_you_subscribed, R.drawable.ic_more_option_subscribed)
        } else {
            Pair(R.string.more_option_subscribe_channel, R.drawable.ic_more_option_subscribe_channel)
        }

        binding.selectTuneList.updateData(
            tuneType = PlayTuneType.MORE_MENU,
            data = SelectTuneData(
                id = MoreMenuItem.SUBSCRIBE_CHANNEL.ordinal,
                title = getString(menuTitle),
                iconRes = menuIcon,
            )
        )
    }

    /**
     * If the preference enables subtitles by default, this picks the first track passing
     * isRussianSubtitle, else the first passing isRussianAutoSubtitle, else off. With the
     * preference off, it always picks off. For example, if no track passes the first check but one
     * passes the second, that one is applied.
     */
    override fun setSubtitleAutomatically(subsInfo: RtSubsInfo) {
        val selectedSubtitle = if (playerPresenter.prefs.loadIsSubtitleEnabledByDefault()) {
            subsInfo.availableSubs.firstOrNull { it.isRussianSubtitle }
                ?: subsInfo.availableSubs.firstOrNull { it.isRussianAutoSubtitle }
                ?: RtVideoSub.subtitlesOff
        } else {
            RtVideoSub.subtitlesOff
        }

        // selectedLanguage is overwritten with the chosen track's langTitle, so the view model
        // holds what was actually applied. The track is then applied with force false.
        viewModel.setSubtitleInfo(subsInfo.copy(selectedLanguage = selectedSubtitle.langTitle))
        setSubtitle(selectedSubtitle, isManually = false)
    }

    /**
     * Включает субтитры выбранного языка. Если субтитров этого языка нет, субтитры
     * выключаются.
     */
    private fun setSubtitlesManually(subsInfo: RtSubsInfo) {
        // Tracks are matched by exact langTitle. The result is written back to the view model and
        // applied with force true.
        val selectedSubtitle = subsInfo.availableSubs
            .firstOrNull { subs -> subs.langTitle == subsInfo.selectedLanguage }
            ?: RtVideoSub.subtitlesOff

        viewModel.setSubtitleInfo(subsInfo.copy(selectedLanguage = selectedSubtitle.langTitle))
        setSubtitle(selectedSubtitle, isManually = true)
    }

    /**
     * Lists every available track, with off shown by its localized label, and ids set to
     * mediaGroupId. The preselected value is the mediaGroupId of the track whose langTitle equals
     * selectedLanguage, or 0 when none matches. The list is then anchored to the subtitle button.
     */
    private fun openSubtitleSelector(subsInfo: RtSubsInfo) {
        playerPresenter.showTuneSelector(
            PlayTuneType.SUBTITLE,
            subsInfo.availableSubs.map { data ->
                SelectTuneData(data.mediaGroupId, getSubtitleTitle(data))
            },
            subsInfo.availableSubs.firstOrNull { subs ->
                subs.langTitle == subsInfo.selectedLanguage
            }?.mediaGroupId ?: 0
        )
        binding.fpPlayback.setTuneListOpenFrom(binding.fpPlayback.findViewById(R.id.vpSubtitleButton))
    }

    /**
     * Attaches the controller, then gives it the screen diagonal, visibility and the surface
     * layout. If activity is null, the return skips everything after it: control listeners,
     * opening videos and the focus listener. Videos from the arguments are opened only while the
     * controller has none, so a later onStart does not reopen them.
     */
    override fun onStart() {
        super.onStart()
        with(playerPresenter.playerController) {
            onAttachView(this@PlayerFragment)
            val windowManager = activity?.windowManager ?: return
            setDiagonalInches(getScreenDiagonalInches(windowManager))
            onPlayerVisibilityChanged(true)
            onTextureViewCreated(binding.fpSurfaceLayout)
        }

        // Each view's listener is set in its own try block, so one failure does not stop the
        // others.
        try {
            binding.fpPlayback.setPlayerControlsListener(playerPresenter.playerController)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            binding.fpError.setPlayerControlsListener(playerPresenter.playerController)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            binding.fpNextVideo.setPlayerControlsListener(playerPresenter.playerController)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        (arguments?.getSerializable(ARG_VIDEOS) as? List<RtVideo>)?.let { videos ->
            val playlistId = arguments?.getString(ARG_PLAYLIST_ID)
            if (!playerPresenter.playerController.haveVideo()) {
                playerPresenter.openVideos(videos, playlistId, needRestoreProgress = true)
            }
        }
        // This focus listener is removed in onStop.
        binding.playerContainer.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)
    }

    /**
     * The focus listener is removed before the controller is told the player is hidden. A failed
     * removal is reported, wrapped in PlayerFragmentException.
     */
    override fun onStop() {
        try {
            binding.playerContainer.viewTreeObserver?.removeOnGlobalFocusChangeListener(
                focusListener
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(PlayerFragmentException(e))
        }
        with(playerPresenter.playerController) {
            onPlayerVisibilityChanged(false)
        }
        super.onStop()
    }

    /**
     * The analytics screen is named after the video title. Failures are reported instead of
     * thrown.
     */
    override fun setVideoInfo(video: RtVideo) {
        try {
            binding.fpPlayback.setVideoInfo(video)
            playerPresenter.setAnalyticsScreenName(video.title)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(PlayerFragmentException(e))
        }
    }

    override fun setRecommendations(recommendations: List<RtResourceResult>) {
        try {
            binding.fpRecommendation.setRecommendations(recommendations)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(PlayerFragmentException(e))
        }
    }

    /**
     * The playlist from the feed store's state goes to the recommendation view.
     */
    private fun render(playlist: List<RtResourceResult>) {
        binding.fpRecommendation.setPlaylist(playlist)
    }

    /**
     * Only ScrollTo side effects are handled; all others are ignored.
     */
    private fun handleSideEffect(effect: PlaylistFeedSideEffect) {
        when (effect) {
            is PlaylistFeedSideEffect.ScrollTo -> {
                binding.fpRecommendation.scrollPlaylistTo(
                    position = effect.position
                )
            }

            else -> Unit
        }
    }

    /**
     * TIMELINE focuses the seek bar when the controls are visible; otherwise it only reveals the
     * controls and does not move focus. The reaction cases reveal hidden controls and then focus
     * the like or dislike button in the same call.
     */
    private fun handleMoveFocusEvent(button: PlayerButtons) {
        when (button) {
            PlayerButtons.TIMELINE -> if (playerPresenter.playerController.isControlsVisible) {
                binding.fpPlayback.findViewById<View>(R.id.vpSeek).requestFocus()
            } else {
                playerControlHelper?.toPlaybackControlsState()
                playerPresenter.playerController.onEmptySpaceClick()
            }

            PlayerButtons.POSITIVE_REACTION -> {
                if (!playerPresenter.playerController.isControlsVisible) {
                    playerControlHelper?.toPlaybackControlsState()
                    playerPresenter.playerController.onEmptySpaceClick()
                }
                binding.fpPlayback.findViewById<View>(R.id.vpLikeButton).requestFocus()
            }

            PlayerButtons.NEGATIVE_REACTION -> {
                if (!playerPresenter.playerController.isControlsVisible) {
                    playerControlHelper?.toPlaybackControlsState()
                    playerPresenter.playerController.onEmptySpaceClick()
                }
                binding.fpPlayback.findViewById<View>(R.id.vpDislikeButton).requestFocus()
            }
        }
    }

    /**
     * Runs the block and reports any Exception to Crashlytics, wrapped in PlayerFragmentException,
     * instead of rethrowing it.
     */
    @Suppress("unused")
    private fun doSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(PlayerFragmentException(e))
        }
    }

    /**
     * Key codes are passed to PlayerControlHelper only while canAccessControls is true.
     */
    fun onKeyDown(keyCode: Int) {
        if (canAccessControls) {
            playerControlHelper?.onKeyPress(keyCode)
        }
    }

    /**
     * Разрешает или запрещает экрану засыпать
     */
    private fun setAllowScreenSleep(isAllow: Boolean) {
        // This runs on the main dispatcher in lifecycleScope. runCatching drops any exception, and
        // nothing happens when the activity does not implement ScreenSleepControl.
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                (activity as? ScreenSleepControl)?.allowScreenSleep(isAllow)
            }
        }
    }

    /**
     * Clearing an error shows the playback controls, while removeLoading below hides them by going
     * to EMPTY.
     */
    override fun removeError() {
        playerControlHelper?.toPlaybackControlsState()
    }

    override fun removeLoading() {
        playerControlHelper?.toEmptyState()
    }

    /**
     * The order is: cancel the launch trace, save the author and video id for restriction
     * analytics, fill the error view and its cause-specific actions, then switch to the error
     * state.
     */
    override fun showError(errorViewData: ErrorViewData, authorInfo: RtAuthorInfo?, videoId: String) {
        performanceManager.cancelMeasure(TvVideoLaunch.ClickToPlaybackStart)
        restrictedAuthorInfo = authorInfo
        restrictedVideoId = videoId
        binding.fpError.setData(errorViewData)
        setNegativeButtonAction(errorViewData)
        setReachFuturePublicationDateAction(errorViewData)
        playerControlHelper?.toErrorState()
    }

    /**
     * The view model is notified before the continue screen is filled and shown.
     */
    override fun showContinue(data: ContinueViewData) {
        viewModel.showContinueScreen()
        binding.fpContinue.setData(data)
        playerControlHelper?.toContinueState()
    }

    override fun removeContinue() {
        playerControlHelper?.toPlaybackControlsState()
    }

    /**
     * For these three causes, the negative button acts as a back press. Other causes set no
     * listener here.
     */
    private fun setNegativeButtonAction(errorViewData: ErrorViewData) {
        when (errorViewData.cause) {
            ErrorViewData.ErrorCause.VIDEO_IS_AVAILABLE_ON_SITE,
            ErrorViewData.ErrorCause.VIDEO_IS_AVAILABLE_BY_SUBSCRIPTION,
            ErrorViewData.ErrorCause.DEFAULT,
            -> {
                binding.fpError.setNegativeErrorButtonCustomClickListener {
                    onBackPressed()
                }
            }

            else -> Unit
        }
    }

    /**
     * For videos and streams that have not started yet, fpError's signal that the publication time
     * has been reached leaves the error, shows loading and reopens the videos through the
     * presenter.
     */
    private fun setReachFuturePublicationDateAction(errorViewData: ErrorViewData) {
        when (errorViewData.cause) {
            ErrorViewData.ErrorCause.VIDEO_NOT_STARTED,
            ErrorViewData.ErrorCause.LIVESTREAM_NOT_STARTED,
            -> {
                binding.fpError.setOnReachFuturePublicationDateListener {
                    removeError()
                    playerControlHelper?.toLoadingState()
                    playerPresenter.reopenVideos()
                }
            }

            else -> Unit
        }
    }

    override fun showLoading() {
        playerControlHelper?.toLoadingState()
    }

    /**
     * changeControlsAccess only records the flag; onKeyDown reads it.
     */
    override fun changeControlsAccess(canAccess: Boolean) {
        this.canAccessControls = canAccess
    }

    /**
     * If fpPlayback fails to clear the chapters, the exception is reported instead of thrown.
     */
    override fun clearChapters() {
        try {
            binding.fpPlayback.clearChapters()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    /**
     * Like closePlayer, this sends the close-player event with the current progress before
     * navigating. Nothing navigates when router() returns null.
     */
    override fun navigateToAuthor(authorId: Int) {
        playerPresenter.sendAnalyticsClosePlayerEvent(
            videoPosition = binding.fpPlayback.progress,
        )
        router()?.toChannel(authorId.toString())
    }

    override fun onNewVideoOpened(video: RtVideo) {
        viewModel.onNewVideoOpened(video)
    }

    override fun onNewVideoStartedPlaying() {
        viewModel.onNewVideoStartedPlaying()
    }

    /**
     * The playlist and serial flags are stored in PlayerControlHelper.
     */
    override fun setIsPlaylist(isPlaylist: Boolean) {
        playerControlHelper?.setPlaylist(isPlaylist)
    }

    override fun setIsSerialContent(isSerialContent: Boolean) {
        playerControlHelper?.setSerialContent(isSerialContent)
    }

    /**
     * The player-shown analytics event is sent through the presenter's analytics helper.
     */
    fun sendScreenShowEvent() {
        playerPresenter.playerAnalyticsHelper.sendPlayerShowAnalyticsEvent()
    }

    /**
     * The close event carries fpPlayback's current progress. isBackPressed is passed to the
     * router.
     */
    private fun closePlayer(isBackPressed: Boolean = false) {
        playerPresenter.sendAnalyticsClosePlayerEvent(
            videoPosition = binding.fpPlayback.progress,
        )
        router()?.closePlayer(isBackPressed)
    }

    companion object {
        /**
         * The period of the metadata loop scheduled in onResume: 10 s.
         */
        private const val METADATA_UPDATE_INTERVAL_MILLIS = 10_000L
        /**
         * Caps the playlist stored in the arguments. The opened video is added on top, so at most
         * 101 videos are stored.
         */
        private const val MAX_PLAYLIST_SIZE = 100

        private const val TAG = "PlayerFragment"
        /**
         * The subtitle bottom padding fraction used while playback controls are shown; EMPTY uses
         * 0.08.
         */
        private const val SUBTITLE_BOTTOM_PADDING_FRACTION = 0.6F

        /**
         * onStart reads these argument keys.
         */
        private const val ARG_VIDEOS = "videos"
        private const val ARG_PLAYLIST_ID = "playlist_id"

        /**
         * Stores the video first, followed by up to MAX_PLAYLIST_SIZE playlist entries; a null
         * playlist gives a one-item list. For example, 150 playlist entries give 101 videos.
         * onStart reads the list back with getSerializable.
         */
        fun newInstance(
            video: RtVideo,
            playlist: List<RtVideo>?,
            playlistId: String?,
        ) = PlayerFragment().apply {
            val videos = buildList {
                add(video)
                addAll(playlist.orEmpty().take(MAX_PLAYLIST_SIZE))
            }
            arguments = bundleOf(
                ARG_VIDEOS to videos,
                ARG_PLAYLIST_ID to playlistId,
            )
        }
    }
}
