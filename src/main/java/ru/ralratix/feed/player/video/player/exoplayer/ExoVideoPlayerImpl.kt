/*
 * Wraps one ExoPlayer for a feed item and connects it to a PlayerController, a TimelineController
 * and a PlayerView. Most interface members are forwarded through Kotlin delegation to objects
 * taken from CompositeDelegate by key, while this class handles setup, mounting, play and pause,
 * loading a source and forwarding events. The expected order is setupPlayer once, then mount with
 * a view and lifecycle, then setSourceVideo and play or pause, and finally unmount. The mounted
 * lifecycle, mediaSourceState and the job fields are shared by these steps, and mount and unmount
 * start and stop the flow collectors. Player events reach the controller on Dispatchers.IO, and
 * while playing, position is polled every 25 ms.
 */
package ru.ralratix.feed.player.video.player.exoplayer

import analytics.AnalyticsEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import bitrate.ErrorReporter
import build.BuildInfo
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import metrics.PerformanceEvent
import performance.VideoPlayerPerformanceTracker
import playback.PlayAfterBlockCondition
import playeraction.Pause
import playeraction.Play
import playeraction.PlaybackPosition
import playeraction.PlayerAction
import playerapi.PlaybackSpeedControl
import playerapi.PlayerControls
import playerapi.PlayerEvents
import playerapi.PlayerFlows
import playerapi.Suspendable
import playerapi.VideoPlayer
import playerapi.VideoTrackSelector
import preload.PreloadTracker
import preview.PreviewLoader
import ru.ralratix.core.feed.storage.FeedStorage
import ru.ralratix.feed.player.api.player.delegates.overlayactions.OverlayActionsDelegate
import ru.ralratix.feed.player.api.player.delegates.shortActions.ShortActionsDelegate
import ru.ralratix.feed.player.cache.strategy.CacheStrategy
import ru.ralratix.feed.player.video.SystemVolumeControl
import ru.ralratix.feed.player.video.control.player.PlayerController
import ru.ralratix.feed.player.video.control.player.PlayerStateTransmitter
import ru.ralratix.feed.player.video.control.state.model.PlayerBlockType
import ru.ralratix.feed.player.video.control.timeline.TimelineController
import ru.ralratix.feed.player.video.player.exoplayer.delegates.CompositeDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.EventsDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.ListenerDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.PlaybackDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.QualityDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.ReadinessDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.ShortActionsDelegateImpl
import ru.ralratix.feed.player.video.player.exoplayer.delegates.SpeedDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.SuspendDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.TrackDelegate
import ru.ralratix.feed.player.video.player.exoplayer.util.currentUri
import ru.ralratix.feed.player.video.player.exoplayer.widget.PlayerView
import ru.ralratix.feed.player.video.player.exoplayer.widget.PlayerViewListener
import ru.ralratix.feed.player.video.player.model.MediaSourceState
import ru.ralratix.feed.presentation.impl.v3.ui.widget.viewpager.adapter.feed.holder.ActionHandler
import sensor.NetworkMonitor
import source.MediaData
import source.PendingSourceState
import timeline.TimelineEvent
import tracking.PositionTracker
import videoplayer.PlayerHolder

/**
 * Each interface after PlayerHolder is implemented by the object the registry returns for its key,
 * looked up once at construction. Members declared here with override take precedence over the
 * delegated ones with the same signature.
 */
class ExoVideoPlayerImpl(
  private val exoPlayer: ExoPlayer,
  private val playerController: PlayerController,
  private val timelineController: TimelineController,
  private val qualityStrategy: CacheStrategy,
  private val feedStorage: FeedStorage,
  private val hevcSensor: NetworkMonitor,
  private val errorReporter: ErrorReporter?,
  private val logger: Logger,
  private val delegateRegistry: CompositeDelegate,
  private val buildInfo: BuildInfo,
  systemVolumeControl: SystemVolumeControl
) : PlayerHolder,
  VideoTrackSelector by delegateRegistry.get(TrackDelegate.Key),
  PlaybackSpeedControl by delegateRegistry.get(SpeedDelegate.Key),
  VideoPlayer by delegateRegistry.get(PlaybackDelegate.Key),
  PlayerControls by delegateRegistry.get(QualityDelegate.Key),
  PlayerEvents by delegateRegistry.get(ListenerDelegate.Key),
  PlayerFlows by delegateRegistry.get(ReadinessDelegate.Key),
  Suspendable by delegateRegistry.get(SuspendDelegate.Key),
  ShortActionsDelegate by delegateRegistry.get(ShortActionsDelegateImpl.Key),
  OverlayActionsDelegate by delegateRegistry.get(EventsDelegate.Key) {

  /**
   * Makes setupPlayer idempotent, so the preview controller and state listener are created only
   * once per instance.
   */
  private var playerSetUp = false
  private val preloadTracker = PreloadTracker()
  private var previewController: PreviewController? = null

  /**
   * Holds the latest source load; each setSourceVideo call cancels the previous one before
   * starting its own.
   */
  private var sourceJob: Job? = null
  /**
   * Holds the 25 ms position poll; null or cancelled means no poll is running.
   */
  private var timelineJob: Job? = null
  private var sendEventJob: Job? = null
  private var stateJob: Job? = null
  private var playerEventJob: Job? = null
  private var timelineEventJob: Job? = null

  /**
   * Applied to the next source that finishes loading and then cleared, so it is used at most once.
   */
  private var pendingSourceState: PendingSourceState? = null
  /**
   * Set in mount and cleared in unmount; while it is null, event sends, source loads and the poll
   * do nothing, since they all launch in its coroutine scope.
   */
  private var lifecycle: Lifecycle? = null

  private var playerView: PlayerView? = null
  private var performanceTracker: VideoPlayerPerformanceTracker? = null
  private val positionTracker = PositionTracker()
  private val mountedState = MutableStateFlow(false)
  override val mountedFlow: StateFlow<Boolean> = mountedState.asStateFlow()
  /**
   * Added in play and removed in pause, so errors and automatic transitions are reported only
   * while playback has been requested.
   */
  private val playerListener = object : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
      logger.error(error)
      sendPlayerEvent(
        event = PlayerAction.Event.Error,
      )
    }

    override fun onPositionDiscontinuity(
      oldPosition: Player.PositionInfo,
      newPosition: Player.PositionInfo,
      reason: Int,
    ) {
      // With repeat-all set in setupPlayer, this also covers looping back to the start of the same
      // item.
      if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
        sendPlayerEvent(
          event = PlayerAction.Event.PositionDiscontinuity,
        )
      }
    }
  }

  /**
   * NONE after unmount, BUFFERING once a new item is being loaded, READY on the first STATE_READY
   * after that.
   */
  private var mediaSourceState: MediaSourceState = MediaSourceState.NONE
  private var ready = false

  override val volumeController: VolumeController = VolumeController(exoPlayer, systemVolumeControl)

  override fun setupPlayer(previewLoader: PreviewLoader) {
    if (playerSetUp) return
    playerSetUp = true
    logger.log("$this setupPlayer", TAG_EXO)

    previewController = PreviewController(exoPlayer, previewLoader, ::sendPlayerEvent)
    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
    exoPlayer.addListener(
      object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
          // Updated before the branch below, so isReady is false for every state other than
          // STATE_READY.
          ready = playbackState == Player.STATE_READY

          when (playbackState) {
            Player.STATE_READY -> {
              performanceTracker?.run {
                val trackType = contentTypeProvider.invoke()
                val isEncoded = isRealEncoded.invoke()
                bitmapAnalyzer.onLoadEnd(
                  PerformanceEvent.Video.Load(trackType, isEncoded),
                )
              }
              // The position tracker is touched only while resumed: buffering stamps a start time
              // and readiness resets it.
              if (lifecycle?.currentState == Lifecycle.State.RESUMED) {
                positionTracker.reset()
              }
              playerView?.onVideoReady()
              // A later buffering-to-ready cycle, for example after a seek, finds READY already
              // set, so SourceChanged goes out once per loaded source.
              if (mediaSourceState != MediaSourceState.READY) {
                mediaSourceState = MediaSourceState.READY
                val mediaData = exoPlayer.currentUri()?.let(::MediaData)
                // Sends an empty string when the player has no current URI.
                sendPlayerEvent(PlayerAction.Event.SourceChanged(mediaData?.uri?.toString().orEmpty()))
              }
            }
            Player.STATE_BUFFERING -> {
              if (lifecycle?.currentState == Lifecycle.State.RESUMED) {
                positionTracker.startTime = System.currentTimeMillis()
              }
              sendPlayerEvent(
                event = PlayerAction.Event.Buffering,
              )
            }
            Player.STATE_ENDED -> {
              if (lifecycle?.currentState == Lifecycle.State.RESUMED) {
                positionTracker.reset()
                positionTracker.startTime = null
              }
            }
            else -> Unit
          }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
          playerView?.setKeepScreenOn(isPlaying)
        }
      },
    )
    // Delegates are notified only after the state listener is attached.
    delegateRegistry.dispatch { it.onSetup() }
  }

  override fun mount(
    view: PlayerView,
    lifecycle: Lifecycle,
    playerPreviewLoader: PreviewLoader,
    performanceCallback: VideoPlayerPerformanceTracker,
    canPlayAfterBlock: PlayAfterBlockCondition,
  ) {
    logger.log("$this mount", TAG_EXO)

    playerView = view
    this.lifecycle = lifecycle
    // previewController is null if setupPlayer has not run, and then all preview handling is
    // skipped.
    previewController?.previewLoader = playerPreviewLoader
    previewController?.run {
      playerView = view
      player.addListener(listener)
    }
    view.resetState()
    // Detaching first makes the next assignment a real change, even when the view already holds
    // this player.
    if (view.exoPlayerView.player == exoPlayer) {
      view.exoPlayerView.player = null
    }
    view.exoPlayerView.player = exoPlayer
    exoPlayer.addListener(PlayerViewListener(view, exoPlayer))
    setPlayerTimelineChangeListener()
    // Reacts only to changes in block state and only while resumed. For example, BLOCK arriving
    // while playing or buffering marks the pause as caused by the block and pauses.
    stateJob = playerController.state
      .flowWithLifecycle(
        lifecycle = lifecycle,
        minActiveState = Lifecycle.State.RESUMED,
      )
      .map { playerState -> playerState.blockState }
      .distinctUntilChanged()
      .onEach { info ->
        when (info.blockType) {
          PlayerBlockType.BLOCK -> {
            // A ready player that is not playing is left as it is.
            if (exoPlayer.isPlaying || exoPlayer.playbackState != Player.STATE_READY) {
              playerController.setPausedByBlock(true)
              pause()
            }
          }
          PlayerBlockType.UNDEFINED -> {
            // Resumes only if the player is idle and the block info allows it, and then plays only
            // if the extra condition passed to mount agrees.
            if (!exoPlayer.isPlaying && info.canResume) {
              playerController.setPausedByBlock(false)
              if (canPlayAfterBlock()) play()
            }
          }
        }
      }
      .launchIn(lifecycle.coroutineScope)
    // Timeline gestures drive the preview: scroll and seek show the frame at the position, and
    // release hides it.
    timelineEventJob = timelineController.event
      .flowWithLifecycle(
        lifecycle = lifecycle,
        minActiveState = Lifecycle.State.RESUMED,
      )
      .onEach { event ->
        when (event) {
          is TimelineEvent.Scroll -> previewController?.showPreview(event.position)
          is TimelineEvent.Seek -> previewController?.showPreview(event.position)
          is TimelineEvent.Release -> previewController?.hidePreview()
          TimelineEvent.Idle -> Unit
        }
      }
      .launchIn(lifecycle.coroutineScope)
    // Play and Pause commands act only when the player is not already in that state; events are
    // ignored here.
    playerEventJob = playerController.event
      .flowWithLifecycle(
        lifecycle = lifecycle,
        minActiveState = Lifecycle.State.RESUMED,
      )
      .onEach { action ->
        when (action) {
          is Play -> {
            if (!exoPlayer.isPlaying) play()
          }
          is Pause -> {
            if (exoPlayer.isPlaying) pause()
          }
          PlayerAction.Idle, is PlayerAction.Event -> Unit
        }
      }
      .launchIn(lifecycle.coroutineScope)

    playerView?.setDebugVisibility(show = false)
    delegateRegistry.dispatch { it.onMount() }
    mountedState.update { true }
    // Assigned last, so performance hooks in the state listener and source loading stay inactive
    // until the first mount.
    performanceTracker = performanceCallback
  }

  /**
   * Lifts the maximum video size by setting both dimensions to Int.MAX_VALUE and keeps every other
   * selection parameter.
   */
  override fun clearTrackSizeLimits() {
    exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
      .buildUpon()
      .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
      .build()
  }

  override fun getCurrentPosition(): Long = exoPlayer.currentPosition

  /**
   * Besides pausing, detaches the error listener and stops the position poll; play brings both
   * back.
   */
  override fun pause() {
    logger.log("$this pause", TAG_EXO)
    exoPlayer.pause()
    exoPlayer.removeListener(playerListener)
    timelineJob?.cancel()
    timelineJob = null
  }

  override fun play() {
    // Returns early while the block state is BLOCK, so only the UNDEFINED branch in mount or a
    // later call can start playback.
    if (playerController.state.value.blockState.blockType == PlayerBlockType.BLOCK) {
      logger.log("$this play blocked", TAG_EXO)
      return
    }
    logger.log("$this play", TAG_EXO)
    setPlayerTimelineChangeListener()
    exoPlayer.addListener(playerListener)
    exoPlayer.play()
  }

  override fun prepare() {
    logger.log("$this prepare", TAG_EXO)
    exoPlayer.prepare()
  }

  override fun seekTo(position: Long) {
    logger.log("$this seekTo $position", TAG_EXO)
    exoPlayer.seekTo(position)
  }

  override fun unmount() {
    logger.log("$this unmount", TAG_EXO)
    // The thumbnail is cleared and its Glide request cancelled before the view is dropped; any
    // exception from Glide is caught so unmount carries on.
    playerView?.run {
      pendingThumbnail = null
      thumbnailView.setImageDrawable(null)
      try {
        Glide.with(thumbnailView).clear(thumbnailView)
      } catch (e: Exception) {
        e.message
      }
    }
    playerView = null
    previewController?.run {
      previewLoader.clear()
      playerView = null
      hidePreview()
      player.removeListener(listener)
    }
    logger.log("$this release", TAG_EXO)
    // Leaves the player with no items. mediaSourceState returns to NONE, so the next
    // setSourceVideo loads its URL even if it matches the old one.
    exoPlayer.stop()
    logger.log("$this removeSourceVideo", TAG_EXO)
    exoPlayer.clearMediaItems()
    mediaSourceState = MediaSourceState.NONE
    positionTracker.reset()
    positionTracker.startTime = null
    timelineJob?.cancel()
    timelineJob = null
    // Cleared before the jobs are cancelled, so any event sent after this point has no scope and
    // is dropped.
    lifecycle = null
    stateJob?.cancel()
    playerEventJob?.cancel()
    timelineEventJob?.cancel()
    delegateRegistry.dispatch { it.onUnmount() }
    mountedState.update { false }
  }

  /**
   * The current URI is read on the calling thread before launching, and the link is then resolved
   * on IO. If a source is already set and the resolved URI equals the current one, nothing is
   * reloaded.
   */
  override fun setSourceVideo(id: String, linkUrl: String, changed: ActionHandler) {
    val mediaData = exoPlayer.currentUri()?.let(::MediaData)
    logger.log("$this setSourceVideo $linkUrl", TAG_EXO)
    sourceJob?.cancel()
    // Runs in the mounted lifecycle scope, so a call before mount does nothing.
    sourceJob = lifecycle?.coroutineScope?.launch(Dispatchers.IO) {
      val uri = qualityStrategy.resolveUrl(linkUrl)
      if (mediaSourceState != MediaSourceState.NONE) {
        if (mediaData?.uri.toString() == uri) return@launch
      }
      performanceTracker?.run {
        val trackType = contentTypeProvider.invoke()
        val isEncoded = isRealEncoded.invoke()
        bitmapAnalyzer.onLoadStart(
          PerformanceEvent.Video.Load(trackType, isEncoded),
        )
      }
      // Set before the item reaches the player, so the next STATE_READY emits SourceChanged.
      mediaSourceState = MediaSourceState.BUFFERING
      val mediaItem = preloadTracker.createMediaItem(id, uri)
      // Player calls run on the main thread. A pending state seeks first and then shows its
      // thumbnail. The caller's callback and SourceReady follow once the item is set.
      withContext(Dispatchers.Main.immediate) {
        exoPlayer.i(mediaItem)
        pendingSourceState?.also { restoredState ->
          seekTo(restoredState.position)
          restoredState.thumbnail?.let { thumbnail -> playerView?.setThumbnail(thumbnail) }
        }
        pendingSourceState = null
        changed()
        sendPlayerEvent(event = PlayerAction.Event.SourceReady)
      }

      // Bitrate analytics are sent only when both the error reporter returns a status and a
      // performance tracker is mounted.
      errorReporter?.getBitrateStatus()?.also { bitrateStatus ->
        performanceTracker?.run {
          val isEncoded = isRealEncoded.invoke()
          reportAnalytics.report(
            AnalyticsEvent.Bitrate(
              isEncoded,
              bitrateStatus.bitrate,
              mapOf(
                "connectionType" to bitrateStatus.connectionType,
                "isConnected" to bitrateStatus.isConnected,
                "isVpn" to bitrateStatus.isVpn,
              ),
            )
          )
        }
      }
    }
  }

  /**
   * Reflects the last playback state seen by the listener from setupPlayer, and is false before
   * setup.
   */
  override fun isReady(): Boolean = ready

  override fun setPendingSourceState(
    pendingSourceState: PendingSourceState
  ) {
    this.pendingSourceState = pendingSourceState
  }

  /**
   * Sends go to the controller on IO in the mounted scope and are dropped when nothing is mounted.
   */
  fun sendPlayerEvent(event: PlayerAction.Event) {
    // Events are delivered one at a time: a new one waits for the running send to finish.
    if (sendEventJob?.isActive == true) {
      // A deferred send is launched on its own and is not stored in sendEventJob, so another call
      // arriving during the same run also waits only on that run.
      sendEventJob?.invokeOnCompletion {
        lifecycle?.coroutineScope?.launch(Dispatchers.IO) {
          playerController.sendEvent(event)
        }
      }
      return
    }
    sendEventJob = lifecycle?.coroutineScope?.launch(Dispatchers.IO) {
      playerController.sendEvent(event)
    }
  }

  /**
   * Starts the poll only when none is alive, so play, mount and repeated calls never create a
   * second ticker.
   */
  fun setPlayerTimelineChangeListener() {
    if (timelineJob != null && timelineJob?.isCancelled == false) return
    timelineJob = lifecycle?.coroutineScope?.launch(Dispatchers.IO) {
      val playerPositionTimer = ticker(
        delayMillis = 25,
        initialDelayMillis = 0,
      )
      for (event in playerPositionTimer) {
        // Ticks are skipped until the source is READY and the lifecycle is at least RESUMED, so no
        // positions are sent while loading or in the background.
        if (mediaSourceState != MediaSourceState.READY) continue
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) continue
        // The player is only read on the main thread.
        val currentPosition = async(Dispatchers.Main.immediate) { exoPlayer.currentPosition }
        val duration = async(Dispatchers.Main.immediate) { exoPlayer.duration }
        val isMuted = async(Dispatchers.Main.immediate) { volumeController.player.volume == 0f }
        playerController.updatePosition(
          PlaybackPosition(
            currentPosition.await(),
            duration.await(),
            isMuted.await(),
          ),
        )
      }
    }
  }

  /**
   * The cast requires the controller to also implement PlayerStateTransmitter, and otherwise
   * throws ClassCastException.
   */
  override suspend fun updateLifecycleState(
    state: androidx.lifecycle.A_2,
  ) {
    (playerController as PlayerStateTransmitter).attach(state)
  }

  private companion object {

    /**
     * Log tag used by every player log line in this class.
     */
    const val TAG_EXO = "PLAYER_EXO"
  }
}
