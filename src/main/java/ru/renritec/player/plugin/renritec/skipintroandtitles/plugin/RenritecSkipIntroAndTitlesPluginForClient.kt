/*
 * Drives the skip-intro and skip-titles buttons of a player. When a media item becomes current and
 * isActive is true, it resets its state and loads skip annotations for that video from the
 * repository. It then watches player progress and decides, for each new position, whether the
 * intro or the titles buttons show and with which texts. The outcome is published through
 * annotationState, which also carries the ad, skipped and countdown flags. Clicks return through
 * handleButtonClick, which seeks, hides, opens a subscription popup or opens another video, while
 * init collects login, ad, player UI and subscription-result flows on an IO scope.
 */
package ru.renritec.player.plugin.renritec.skipintroandtitles.plugin

import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.N_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.video.adsHolder
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationRule
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationType
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationsRepository
import ru.renritec.multiplatform.shared.skipintroandtitles.SkipAnnotation
import ru.renritec.multiplatform.shared.skipintroandtitles.Strategy
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.skipintroandtitles.analytics.SkipAnalyticsTracker
import ru.renritec.player.plugin.renritec.skipintroandtitles.ui.popup.SkipIntroAndTitlesSubscriptionArgs
import ru.renritec.player.plugin.renritec.skipintroandtitles.ui.popup.SkipIntroAndTitlesSubscriptionDialog
import playerplugin.BasePlayerPlugin
import auth.AuthorizationManager
import payment.EntryPointDefinitions
import payment.PaymentParams
import screenresult.PaidSubscriptionScreenResult
import mediaitem.MediaItemUtils
import playerscreen.PlayerScreenArgs
import routing.CustomScreenRouter
import routing.PlayerRouter

class RenritecSkipIntroAndTitlesPluginForClient(
    private val repository: AnnotationsRepository,
    private val authorizationManager: AuthorizationManager,
    private val customScreenRouter: CustomScreenRouter,
    playerEventsHolder: RenritecPlayerEventsHolder,
    private val analyticsTracker: SkipAnalyticsTracker,
    private val playerRouter: PlayerRouter,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val paidSubscriptionsInteractor: PaidSubscriptionsInteractor,
) : BasePlayerPlugin(), N_2.c_2 {

    /**
     * annotationsJob is the load started by loadAnnotationsIfNeed, and progressJob is the progress
     * collector that load starts. reset cancels both, so the previous video's load or ticks cannot
     * change state after a switch.
     */
    private var annotationsJob: Job? = null
    private var progressJob: Job? = null

    /**
     * Reloads in E and after a login are skipped while this is false.
     */
    var isActive: Boolean = false
    /**
     * Set by loadAnnotationsIfNeed and cleared by reset; while null, trackShown and click
     * analytics do nothing.
     */
    private var currentVideo: PlayOptions.Video? = null

    /**
     * This is the single state read by the skip UI. Fields change only through update with copy,
     * so updates from the different collectors keep each other's changes.
     */
    val annotationState = MutableStateFlow(
        SkipButtonsState(false, "", "", false, false, false, 0)
    )
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Filled by loadAnnotationsIfNeed, cleared by reset, and read by the progress handler and by
     * handleButtonClick.
     */
    private val annotations = arrayListOf<SkipAnnotation>()

    init {
        // drop(1) ignores the first emission, so only later auth changes act. A logout (null)
        // clears the repository; a login refetches annotations for the current item.
        authorizationManager
            .authorizationFlow()
            .drop(1)
            .onEach { newAuthInfo ->
                if (newAuthInfo == null) {
                    repository.clear()
                } else {
                    // The collector runs on IO, so the player is read on Main.
                    val mediaItem = withContext(Dispatchers.Main) {
                        player.mediaPlayer.currentMediaItem
                    }

                    if (isActive) {
                        // This reset is silent, so analytics tracker state survives a login
                        // without a media change.
                        reset(silent = true)
                        if (mediaItem != null) {
                            annotationsJob = loadAnnotationsIfNeed(mediaItem)
                        }
                    }
                }
            }
            .launchIn(scope)

        // Any non-null ad state sets adWillStart, which makes isSkipAvailable return false for
        // both button types.
        AdSdk.adsHolder.ads.drop(1).onEach { adsState ->
            annotationState.update {
                it.copy(adWillStart = adsState != null)
            }
        }.launchIn(scope)

        // Entering full screen does a non-silent reset: it cancels progress tracking and clears
        // annotations, and nothing here reloads them.
        playerEventsHolder.playerUiState.drop(1).onEach { isFullScreen ->
            if (isFullScreen) {
                reset(false)
            }
        }.launchIn(scope)

        // Subscription screen results are forwarded to the paid-subscription flow, using the skip
        // popup's entry point and the result data.
        screenResultDispatcher.result
            .filterIsInstance<PaidSubscriptionScreenResult>()
            .onEach { result ->
                paidSubscriptionsInteractor.openPaidSubscription(
                    EntryPointDefinitions.SkipIntroAndTitlesPopupEntryPoint,
                    PaymentParams(screenResult = result.data),
                )
            }
            .launchIn(scope)
    }

    /**
     * Runs on every distinct position. It splits annotations by type and, for each type, pairs a
     * HIDE annotation (first button) with an action annotation (second button). Intro takes
     * precedence over titles. Example: both intro windows are 10..90, the position is 50, the
     * intro is not skipped and no ad is pending, so the state becomes visible with the intro texts
     * and secondsLeft 0.
     */
    private suspend fun handleSkipIntroAndTitlesButtons(
        seconds: Long,
        annotations: List<SkipAnnotation>,
    ) {
        val skipIntroAnnotations = annotations.filter {
            it.type == AnnotationType.SKIP_INTRO
        }
        val titlesAnnotations = annotations.filter {
            it.type == AnnotationType.SKIP_TITLES
        }

        val skipIntroHideAnnotation = skipIntroAnnotations.firstOrNull { annotation ->
            annotation.rule?.action?.strategy == Strategy.HIDE
        }
        val skipIntroOtherAnnotation = skipIntroAnnotations.firstOrNull { annotation ->
            val field = annotation.rule?.action?.strategy
            field == Strategy.SEEK_EXACTLY || field == Strategy.OPEN_POP_UP
        }

        val skipTitlesHideAnnotation = titlesAnnotations.firstOrNull { annotation ->
            annotation.rule?.action?.strategy == Strategy.HIDE
        }
        // Only titles accept SWITCH_VIDEO as the second button's strategy.
        val skipTitlesOtherAnnotation = titlesAnnotations.firstOrNull { annotation ->
            val field = annotation.rule?.action?.strategy
            field == Strategy.SEEK_EXACTLY ||
                field == Strategy.OPEN_POP_UP ||
                field == Strategy.SWITCH_VIDEO
        }

        val skipIntroAvailable = isSkipAvailable(
            seconds = seconds,
            annotations = skipIntroAnnotations,
            button1Annotation = skipIntroHideAnnotation,
            button2Annotation = skipIntroOtherAnnotation,
            isSkipClicked = annotationState.value.introSkipped,
            isAdWillStart = annotationState.value.adWillStart
        )
        var isVisible: Boolean
        var text1: String? = null
        var text2: String? = null
        var secondsLeft = 0

        val skipTitlesAvailable = isSkipAvailable(
            seconds = seconds,
            annotations = titlesAnnotations,
            button1Annotation = skipTitlesHideAnnotation,
            button2Annotation = skipTitlesOtherAnnotation,
            isSkipClicked = annotationState.value.titlesSkipped,
            isAdWillStart = annotationState.value.adWillStart
        )
        // If both types qualify at the same position, the intro buttons win.
        if (skipIntroAvailable) {
            isVisible = true
            text1 = skipIntroHideAnnotation?.rule?.text
            text2 = skipIntroOtherAnnotation?.rule?.text

            trackShown(
                type = AnnotationType.SKIP_INTRO,
                isAutoTrigger = false,
            )
        } else if (skipTitlesAvailable) {
            isVisible = true
            text1 = skipTitlesHideAnnotation?.rule?.text
            text2 = skipTitlesOtherAnnotation?.rule?.text

            val isAutoTrigger = skipTitlesOtherAnnotation?.isAutoTrigger == true
            val isAutoTriggerStrategy =
                skipTitlesOtherAnnotation?.rule?.trigger?.strategy == Strategy.AUTO_TRIGGER
            // The countdown is only shown while the video is actually playing
            if (isAutoTrigger && isAutoTriggerStrategy &&
                withContext(Dispatchers.Main) { player.mediaPlayer.isPlaying }
            ) {
                // The countdown takes the trigger's seconds, or 0 if they are missing; otherwise
                // it stays 0.
                secondsLeft = skipTitlesOtherAnnotation?.rule?.trigger?.seconds ?: 0
            }
            trackShown(
                type = AnnotationType.SKIP_TITLES,
                isAutoTrigger = isAutoTrigger,
            )
        } else {
            isVisible = false
        }

        // Missing texts become empty strings. When nothing qualifies, the texts are cleared along
        // with visibility.
        annotationState.update {
            it.copy(
                isVisible = isVisible,
                text1 = text1 ?: "",
                text2 = text2 ?: "",
                secondsLeft = secondsLeft,
            )
        }
    }

    // Both buttons of a type must be present and the position must fall into both of their time windows
    private fun isSkipAvailable(
        seconds: Long,
        annotations: List<SkipAnnotation>,
        button1Annotation: SkipAnnotation?,
        button2Annotation: SkipAnnotation?,
        isSkipClicked: Boolean,
        isAdWillStart: Boolean,
    ): Boolean {
        // A type needs exactly two annotations. A missing button annotation falls back to the
        // window 0..0, so it passes only at position 0. Example: with windows 10..90 and 20..80,
        // position 15 fails because it lies outside the second window.
        return annotations.size == 2 &&
            seconds in ((button1Annotation?.rule?.timeWindow?.start ?: 0) ..(button1Annotation?.rule?.timeWindow?.end ?: 0)) &&
            seconds in ((button2Annotation?.rule?.timeWindow?.start ?: 0)..(button2Annotation?.rule?.timeWindow?.end ?: 0)) &&
            !isSkipClicked &&
            !isAdWillStart
    }

    /**
     * When active, it does a non-silent reset, which also resets analytics, then loads annotations
     * for the new item. A null item leaves the plugin reset with no annotations.
     */
    override fun E(
        reason: Int,
        mediaItem: MediaItem?,
    ) {
        if (isActive) {
            reset(silent = false)
            if (mediaItem != null) {
                annotationsJob = loadAnnotationsIfNeed(mediaItem)
            }
        }
    }

    /**
     * Registers this plugin as a listener on the given player.
     */
    override fun attachToPlayer(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    /**
     * action lists the strategies the clicked button stands for. The work runs on Main because it
     * reads the position and may seek or navigate.
     */
    fun handleButtonClick(
        action: List<Strategy>,
        isAutoTrigger: Boolean
    ) {
        scope.launch(Dispatchers.Main) {
            val seconds = player.mediaPlayer.currentPosition

            // Picks the first annotation whose strategy is in action and whose window contains the
            // current position. With no match, nothing happens and no click is tracked.
            val selectedAnnotation = annotations.find { annotationEntity ->
                annotationEntity.rule?.action?.strategy in action &&
                    seconds >= (annotationEntity.rule?.timeWindow?.start ?: 0) &&
                    seconds <= (annotationEntity.rule?.timeWindow?.end ?: 0)
            } ?: return@launch

            val rule: AnnotationRule = selectedAnnotation.rule ?: return@launch
            val strategy: Strategy = rule.action?.strategy ?: return@launch
            val type = selectedAnnotation.type ?: return@launch

            when (strategy) {
                Strategy.OPEN_POP_UP -> {
                    // Missing popup fields are passed as empty strings.
                    val customArgs = SkipIntroAndTitlesSubscriptionArgs(
                        rule.action?.lightImageUrl ?: "",
                        rule.action?.darkImageUrl ?: "",
                        rule.action?.authTitle ?: "",
                        rule.action?.payTitle ?: "",
                        rule.action?.previewVideoUrl ?: "",
                    )

                    val fragment = SkipIntroAndTitlesSubscriptionDialog().apply {
                        arguments = bundleOf(
                            "SKIP_INTRO_AND_TITLES_ARGS_KEY" to customArgs
                        )
                    }
                    customScreenRouter.toCustomScreen(fragment, null)
                }
                Strategy.SEEK_EXACTLY -> {
                    // The type is marked skipped even when no seekPosition is given. The seek and
                    // the repository notice happen only when a seekPosition is present.
                    markSkipped(type)
                    rule.action?.seekPosition?.let { seek ->
                        player.seekTo(seek.toLong())
                        repository.onSeekPerformed()
                    }
                }

                // HIDE only marks the type skipped, which keeps both of its buttons hidden until
                // the next reset.
                Strategy.HIDE -> markSkipped(type)
                // SWITCH_VIDEO does not mark the type skipped; it opens the player screen for the
                // hash if one is present.
                Strategy.SWITCH_VIDEO -> {
                    rule.action?.videoHash?.let { videoHash ->
                        playerRouter.toPlayerScreen(PlayerScreenArgs(videoHash), null)
                    }
                }
                else -> {}
            }

            // The click is tracked only when a current video is known, after the strategy's action
            // has run.
            val video = currentVideo ?: return@launch
            analyticsTracker.trackButtonClick(type, strategy, video, isAutoTrigger)
        }
    }

    /**
     * The skipped flags persist until reset, and isSkipAvailable refuses a type while its flag is
     * set.
     */
    private fun markSkipped(type: AnnotationType) {
        var introSkipped = annotationState.value.introSkipped
        var titlesSkipped = annotationState.value.titlesSkipped
        when (type) {
            AnnotationType.SKIP_INTRO -> introSkipped = true
            AnnotationType.SKIP_TITLES -> titlesSkipped = true
        }
        annotationState.update {
            it.copy(
                isVisible = false,
                introSkipped = introSkipped,
                titlesSkipped = titlesSkipped,
            )
        }
    }

    /**
     * silent=true keeps the tracker's state, which is the path used after a login. Skipped flags
     * are cleared so the next video starts with both types available.
     */
    private fun reset(silent: Boolean) {
        progressJob?.cancel()
        progressJob = null

        annotationsJob?.cancel()
        annotationsJob = null

        this.currentVideo = null
        this.annotations.clear()

        if (!silent) {
            analyticsTracker.reset()
        }

        annotationState.update {
            it.copy(
                isVisible = false,
                introSkipped = false,
                titlesSkipped = false,
            )
        }
    }

    /**
     * For the intro it reports both the hide and the action buttons. For the titles it reports
     * hide plus either the auto-trigger or the action button. It is called on every visible tick
     * and does nothing without currentVideo.
     */
    private fun trackShown(
        type: AnnotationType,
        isAutoTrigger: Boolean,
    ) {
        val video = currentVideo ?: return
        when (type) {
            AnnotationType.SKIP_INTRO -> {
                analyticsTracker.trackIntroHideShown(video)
                analyticsTracker.trackIntroActionShown(video)
            }

            AnnotationType.SKIP_TITLES -> {
                analyticsTracker.trackTitlesHideShown(video)
                if (isAutoTrigger) {
                    analyticsTracker.trackTitlesAutoTriggerShown(video)
                } else {
                    analyticsTracker.trackTitlesActionShown(video)
                }
            }
        }
    }

    /**
     * Returns the launched Job. Play options that are not a video stop it before currentVideo is
     * set. For videos with annotations unavailable, currentVideo is still set but nothing is
     * fetched.
     */
    private fun loadAnnotationsIfNeed(mediaItem: MediaItem) = scope.launch {
        val video = MediaItemUtils.toPlayOptions(mediaItem) as? PlayOptions.Video ?: return@launch
        currentVideo = video
        if (MediaItemUtils.isAnnotationsUnavailable(video)) return@launch
        repository.getAnnotations(
            video.videoInfo.id,
            video.videoHash,
        ).getOrNull()?.also {
            // A failed fetch (getOrNull gives null) or an empty list starts no progress tracking,
            // so the buttons stay hidden.
            if (it.isNotEmpty()) {
                annotations.addAll(it)
                // The position is read on Main through flowOn. distinctUntilChanged skips repeated
                // positions, such as while paused, so the buttons are not recomputed.
                progressJob = player.progressFlow
                    .map { player.mediaPlayer.currentPosition }
                    .flowOn(Dispatchers.Main)
                    .distinctUntilChanged()
                    .onEach { seconds ->
                        handleSkipIntroAndTitlesButtons(seconds, annotations = annotations)
                    }.launchIn(scope)
            }
        }
    }
}
