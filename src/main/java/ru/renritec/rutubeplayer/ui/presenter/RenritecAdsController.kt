/*
 * Adds VAST advertising on top of the base player controller. When the options response arrives,
 * each advert with a url template becomes an AdPreloader, and the video starts with any prerolls
 * first. Per-second progress ticks trigger midrolls, found by cuepoints or by ad offsets, and the
 * postroll at the end; play-button clicks trigger pauserolls or pausebanners. Every trigger goes
 * through showAdRowInternal, which loads an ad, plays it if it is MP4, and lets onAfterAd chain up
 * to MAX_ADS_IN_ROW ads before resuming the video. Temporary network errors reload the HLS stream
 * at the current position instead of failing.
 */
package ru.renritec.rutubeplayer.ui.presenter

import android.content.Context

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.hls.SlowChunkException
import com.google.android.exoplayer2.upstream.HttpDataSource

import io.reactivex.functions.Consumer

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

import kotlin.math.max

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtDebugNetworkExecutor
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.createUniqueId
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.utils.Source
import ru.renritec.rutubeapi.network.vast.IVastAdEvents
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeplayer.helper.openUrl
import ru.renritec.rutubeplayer.helper.Waiter
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.ads.RtAd
import ru.renritec.rutubeplayer.player.ads.RtAdContentType
import ru.renritec.rutubeplayer.player.ads.parseRtAd
import ru.renritec.rutubeplayer.ui.presenter.helper.AdPreloader
import ru.renritec.rutubeplayer.ui.presenter.helper.IUrlTemplateParser
import ru.renritec.rutubeplayer.ui.presenter.helper.filterByTypeAndSort
import ru.renritec.rutubeplayer.ui.presenter.helper.handleAd
import ru.renritec.rutubeplayer.ui.presenter.helper.handleAdsUrl
import ru.renritec.rutubeplayer.ui.presenter.helper.isMidrollReached
import ru.renritec.rutubeplayer.ui.presenter.helper.isProgressReached
import ru.renritec.rutubeplayer.ui.presenter.model.AdPlayingInfo
import ru.renritec.rutubeplayer.ui.presenter.model.SourceError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

/**
 * контроллер для проигрывания VAST рекламы в плеере
 */
open class RenritecAdsController(
    applicationContext: Context,
    networkExecutor: RtNetworkExecutor,
    isAdultConfirmedSource: Source<Boolean>?,
    listener: ArrayList<IPlayerControllerListener>,
    private val adsEnabled: Boolean,
    private val logger: ((String) -> Unit)?,
        playerConfigProvider: RtPlayerConfigProvider?) :
    RenritecPlayerController(applicationContext,
            networkExecutor, isAdultConfirmedSource, listener, playerConfigProvider), IUrlTemplateParser {


	/**
	 * Fixed value that parseTemplate substitutes into ad url templates; the elvis fallback there
	 * repeats the same number.
	 */
	private val userId: Long? = 11111L
	/**
	 * numInRow starts at 1 for every trigger, so one trigger plays at most two ads back to back.
	 */
	private val MAX_ADS_IN_ROW = 2

	/**
	 * Separate executor for handleAd and VastEventTracker requests; VAST documents themselves are
	 * fetched by vastRequester through the main networkExecutor.
	 */
	private val vastExecutor: RtNetworkExecutor = RtDebugNetworkExecutor(
		applicationContext, Endpoint(""),
		networkExecutor.loggingEnabled,
		null
	)

	/**
	 * текущая проигрываемая реклама. Если она != null значит в данный момент происходит воспроизведение рекламы
	 */
	protected var currentPlayingAd: AdPlayingInfo? = null
		/**
		 * Set only in playAd and cleared in onAfterAd, so it is non-null exactly while an ad is on
		 * screen.
		 */
		private set


	/**
	 * Receives pause, resume, fullscreen, skip and click events for the ad on screen; replaced per
	 * ad in playAd and dropped in onAfterAd.
	 */
	private var currentVastEventTracker: VastEventTracker? = null
	private val vastRequester = VastRequester(networkExecutor)
	/**
	 * One preloader per parsed advert, added in playVideoInternal only when adsEnabled; cancelled
	 * and cleared in stopCurrentVideo.
	 */
	private var adPreloaders = ArrayList<AdPreloader>()

	/**
	 * Created with count 2 in loadVideo; countDown comes from onRenderedFirstFrame and, when there
	 * is no preroll, from playVideoInternal, which also registers continueVideoAfterAd as the
	 * observer.
	 */
	private var videoLoadingAndPrerollWaiter: Waiter? = null
	/**
	 * Remembers the playback second of the last temporary error so a repeated error at that same
	 * second does not reload again.
	 */
	private var lastSourceError: SourceError? = null
	private var isVideoInTemporaryErrorState = false
	/**
	 * Holds (trigger second, ad) pairs, so a given midroll fires at most once per second position;
	 * filled when loading starts, not when playback ends.
	 */
	private val playedMidrolls = HashSet<Pair<Int, RtAd>>()
	/**
	 * -1 means no tick has been seen yet; onProgressSecondChanged ignores that first tick.
	 */
	private var lastProgressSecond = -1

	override var isSuspended: Boolean
		get() = super.isSuspended
		set(value) {
			// The controls and the ad tracker are updated before the base class stores the new
			// value.
			controlsLogic.setSuspended(value)
			if (value) {
				currentVastEventTracker?.adPaused()
			} else {
				currentVastEventTracker?.adResumed()
			}
			super.isSuspended = value
		}

	private fun setVideoInTemporaryErrorState(value: Boolean) {
		// Acts only on a real change, so repeated calls do not re-notify listeners or re-enable
		// bad-network mode.
		if (isVideoInTemporaryErrorState != value) {
			isVideoInTemporaryErrorState = value
			controlsLogic.setVideoInTemporaryError(true)
			for (i in listeners) i.videoNetworkProblemsChange(value)
			if (value) player.enableModeAfterBadNetwork()
		}
	}

	private fun isPlayingAds() = player.isPlayingAd()

	override fun onActivityCreated(isFullscreen: Boolean, appGuid: String, sessionGuid: String, diagonalInches: Float) {
		// Compared before super updates isFullscreen, so fullscreen events fire only when the mode
		// actually changes.
		if (this.isFullscreen != isFullscreen) {
			if (isFullscreen) {
				currentVastEventTracker?.onFullscreen()
			} else {
				currentVastEventTracker?.onExitFullscreen()
			}
		}
		super.onActivityCreated(isFullscreen, appGuid, sessionGuid, diagonalInches)
	}

	override fun loadVideo(videoId: String, startProgress: Float) {
		super.loadVideo(videoId, startProgress)
		// Created after super.loadVideo, giving each new video a fresh two-step wait.
		videoLoadingAndPrerollWaiter = Waiter(2)
	}

	private fun log(str: String) {
		Functions.log("ADS", str)
	}

	fun reloadBalancer() {
		setVideoInTemporaryErrorState(false)
		// The position is read before showVideo restarts the stream, then restored by seekTo; a
		// null HLS url leaves the player untouched.
		val playbackInfo = player.getCurrentPlayInfo()
		obtainHlsUrl()?.let {
			player.showVideo(it)
			player.seekTo(playbackInfo.positionMs)
		}
	}

	/**
	 * ExoPlayer wraps the real error: when the direct cause is an HttpDataSourceException with its
	 * own network cause, that inner cause decides; otherwise the direct cause is tested. Any other
	 * exception type, or a null cause, gives false.
	 */
	private fun isTemporaryNetworkException(e: Exception?): Boolean {
		var result = false
		if (e is ExoPlaybackException) {
			val cause0 = e.cause
			if (cause0 != null) {
				val cause = cause0.cause
				result = if (cause != null && cause0 is HttpDataSource.HttpDataSourceException && isNetworkException(cause)) {
					true
				} else {
					isNetworkException(cause0)
				}
			}
		}
		return result
	}

	private fun isNetworkException(cause: Throwable): Boolean {
		return when (cause) {
			is HttpDataSource.InvalidResponseCodeException -> cause.responseCode in 400..599
			is UnknownHostException,
			is SocketException,
			is SocketTimeoutException,
			is ConnectException,
			is SSLException,
			is SSLHandshakeException,
			is SlowChunkException -> true
			else -> false
		}
	}

	override fun onSourceError(
		type: Int, msg: String?,
		exception: Exception?, currentPlayInfo: VideoPlaybackInfo
	) {
		val playInfo = player.getCurrentPlayInfo()
		// Error second, e.g. position 125400 ms gives 125.
		val newSourceError = SourceError((playInfo.positionMs / 1000).toInt(), exception)
		if (isTemporaryNetworkException(exception)) {
			// A second temporary error at the same second only keeps the error state and stops
			// retrying, which avoids an endless reload loop at a point that keeps failing.
			if (lastSourceError?.playbackSecond == newSourceError.playbackSecond) {
				setVideoInTemporaryErrorState(true)
				return
			}
			setVideoInTemporaryErrorState(true)
			lastSourceError = newSourceError
			reloadBalancer()
		} else {
			// Non-network errors skip the reload and show the network error in the controls.
			controlsLogic.showNetworkError()
		}
	}

	override fun stopCurrentVideo() {
		lastSourceError = null
		setVideoInTemporaryErrorState(false)
		controlsLogic.onStopCurrentVideo()
		// Pending VAST requests are cancelled before the list is cleared, so no callback from the
		// old video can start an ad on the next one.
		for (i in adPreloaders) i.cancelRequests()
		adPreloaders.clear()
		playedMidrolls.clear()
		super.stopCurrentVideo()
	}

	override fun onPlayerStateReadyForPlay(
		currentPlayInfo: VideoPlaybackInfo,
		lastBufferingReason: RtBufferingReason,
		qualityChangeCountDuringBuffering: Int,
		seekCountDuringDuffering: Int
	) {
		super.onPlayerStateReadyForPlay(currentPlayInfo, lastBufferingReason, qualityChangeCountDuringBuffering, seekCountDuringDuffering)
		// Reaching the ready state means the reload worked, so the temporary error flag is
		// cleared.
		setVideoInTemporaryErrorState(false)
	}

	override fun onProgressChanged(currentPlayInfo: VideoPlaybackInfo) {
		super.onProgressChanged(currentPlayInfo)
		// Whole seconds, so 12.3 s and 12.9 s both give 12 and trigger only one check.
		val newSecond = (currentPlayInfo.positionMs / 1000).toInt()
		if (newSecond != lastProgressSecond) {
			onProgressSecondChanged(newSecond, (currentPlayInfo.durationMs / 1000).toInt())
		}
		// Updated after the call, so onProgressSecondChanged still sees the previous second and
		// can detect the first tick.
		lastProgressSecond = newSecond
	}

	private fun onProgressSecondChanged(currentProgress: Int, duration: Int) {
		if (lastProgressSecond != -1) {
			val adsToPlay = ArrayList<AdPreloader>()
			//проигрываем последнюю рекламу, если она есть
			if (currentProgress == duration && !wasAdTypePlayed(RtAdType.POSTROLL)) {
				adPreloaders.filterByTypeAndSort(RtAdType.POSTROLL).let { adsToPlay.addAll(it) }
				if (adsToPlay.isNotEmpty()) {
					// Unlike midrolls, the postroll stops the video while it loads.
					showAdRowInternal(adsToPlay, 1, true)
				}
			} else {
				// Если есть оффсет, то в таком случае умолчательны оффсет нужно игнорировать
				val trackinfo = trackinfoResponse
				val cuepoints = trackinfo?.cuepoints
				// When trackinfo has cuepoints, the ads' own midroll offsets are ignored and only
				// the cuepoint seconds count.
				if (trackinfo == null || cuepoints == null || cuepoints.isEmpty()) {
					adPreloaders.filterByTypeAndSort(RtAdType.MIDROLL)
						.filter { isMidrollReached(currentProgress, it.ad) }
						.filter { !isMidrollPlayed(currentProgress, it.ad) }
						.let { adsToPlay.addAll(it) }
				} else {
					// Cuepoint times are in milliseconds, e.g. 90500 maps to second 90, and must
					// equal the current second exactly.
					cuepoints.filter { it.time != null && currentProgress == it.time!!.toInt() / 1000 }.let {
						if (it.isNotEmpty()) { // показываем рекламу только если точка времени из массива cuepoints совпадает с текущей секундой воспроизведения
							adPreloaders.filterByTypeAndSort(RtAdType.MIDROLL).filter { !isMidrollPlayed(currentProgress, it.ad) }.let { adsToPlay.addAll(it) }
						}
					}
				}
				if (adsToPlay.isNotEmpty()) {
					// The trigger second is stored so onRollStartLoading can mark this exact
					// (second, ad) pair as played.
					for (i in adsToPlay) i.videoProgressWhenTriggered = currentProgress
					// Midrolls load with stopVideoWhileLoad false, so the video keeps playing
					// until the ad itself starts.
					showAdRowInternal(adsToPlay, 1, false)
				}
			}
		}
	}

	/**
	 * True if any preloader of the type reports finished relative to now minus the window; the
	 * default window is 86400000 ms, i.e. 24 hours.
	 */
	private fun wasAdTypePlayed(type: RtAdType, duringLastMillis: Long = 86400000L): Boolean {
		val checkTs = System.currentTimeMillis() - duringLastMillis
		return adPreloaders.filterByTypeAndSort(type).filter { it.isFinished(checkTs) }.isNotEmpty()
	}

	override fun onPlayButtonClick() {
		super.onPlayButtonClick()
		// The first sorted ad's delay in seconds becomes a millisecond window, e.g. delay 30 gives
		// 30000; with no delay the window is 0.
		val pauserollsDelay = (adPreloaders.filterByTypeAndSort(RtAdType.PAUSEROLL).firstOrNull()?.ad?.delay?.times(1000))?.toLong() ?: 0L
		val pausebannersDelay = (adPreloaders.filterByTypeAndSort(RtAdType.PAUSEBANNER).firstOrNull()?.ad?.delay?.times(1000))?.toLong() ?: 0L
		val adsToPlay = ArrayList<AdPreloader>()
		// Chooses pauserolls when isPausedByUser is false and pausebanners otherwise; either kind
		// is skipped entirely if one finished within its delay window.
		if (!isPausedByUser) {
			if (wasAdTypePlayed(RtAdType.PAUSEROLL, pauserollsDelay)) return
			adPreloaders
					.filterByTypeAndSort(RtAdType.PAUSEROLL)
					.filter { player.getCurrentPlayInfo().positionMs / 1000 >= it.ad.start }
					.filter { !it.isFinished() }
					.let { adsToPlay.addAll(it) }
		} else {
			if (wasAdTypePlayed(RtAdType.PAUSEBANNER, pausebannersDelay)) return
			adPreloaders
					.filterByTypeAndSort(RtAdType.PAUSEBANNER)
					.filter { player.getCurrentPlayInfo().positionMs / 1000 >= it.ad.start }
					.filter { !it.isFinished() }
					.let { adsToPlay.addAll(it) }
		}
		if (adsToPlay.isNotEmpty()) {
			showAdRowInternal(adsToPlay, 1)
		}
	}

	private fun isMidrollPlayed(second: Int, ad: RtAd): Boolean {
		// Lookup relies on Pair and RtAd equality.
		return playedMidrolls.contains(Pair(second, ad)).also {
			log("isMidrollPlayed($second) returns $it")
		}
	}

	private fun onRollStartLoading(adPreloader: AdPreloader) {
		if (adPreloader.ad.type == RtAdType.MIDROLL) {
			playedMidrolls.add(Pair(adPreloader.videoProgressWhenTriggered, adPreloader.ad))
		}
	}

	override fun onRenderedFirstFrame() {
		videoLoadingAndPrerollWaiter?.countDown()
	}

	override fun parseTemplate(template: String): String {
		// Fills the template from the current session state; the view size is 0x0 when there is no
		// activity, and the third-from-last argument tells whether playback is not paused by the
		// user.
		return template.handleAdsUrl(
				trackinfoResponse,
				optionsResponse,
				player.getCurrentPlayInfo().positionMs / 1000,
				activity?.textureView()?.width ?: 0,
				activity?.textureView()?.height ?: 0,
				isFullscreen ?: false,
				diagonalInches,
				sessionGuid ?: "",
				!isPausedByUser,
				userId ?: 11111L)!!
	}

	override fun handleOptionsResponse() {
		videoHash?.let { videoHash ->
			val hls = obtainHlsUrl()
			if (hls != null) {
				// Adverts without url_template are dropped silently; a missing HLS url shows the
				// loading error instead of starting playback.
				val ads = optionsResponse?.advert?.mapNotNull { ad -> ad.url_template?.let {
					parseRtAd(it, ad)
				} } ?: emptyList()
				playVideoInternal(hls, ads, videoHash)
			} else {
				showErrorWhenLoadingOptions()
			}
		}
	}

	override fun onEmptySpaceClick(playerState: PlayerUiState) {
		// During an ad, a tap opens the ad link when allowed and otherwise toggles suspension;
		// outside ads it falls through to the base handling.
		if (isPlayingAds()) {
			if (currentPlayingAd != null && currentPlayingAd?.uiInfo?.canOpenLink == true) {
				onAdWebPageClicked()
			} else {
				isSuspended = !isSuspended
			}
		} else {
			super.onEmptySpaceClick(playerState)
		}
	}

	override fun onAdSkipClicked() {
		// The skip event is sent first, then onAfterAd ends the ad and may start the next one in
		// the row.
		currentVastEventTracker?.onSkip()
		val currentAd = currentPlayingAd
		if (currentAd == null) {
			log("RenritecAdsController onAdSkipClicked() currentPlayingAd = NULL !!!!!!!!!!!!!!!!!!")
		} else return onAfterAd(currentAd)
	}

	override fun onAdWebPageClicked() {
		if (currentPlayingAd?.uiInfo?.canOpenLink == true) {
			currentVastEventTracker?.onClick()
			val url = currentPlayingAd?.uiInfo?.linkToGo?.trim()?.toString() ?: ""
			url.openUrl(applicationContext)
		} else {
			log("onAdWebPageClicked ERROR!!!!!!")
		}
	}

	protected fun playVideoInternal(hls: String, ads: List<RtAd>, videoId: String) {
		if (adsEnabled) {
			// Every video gets new preloaders; the list is emptied in stopCurrentVideo.
			adPreloaders.addAll(ads.map { AdPreloader(it, vastRequester, it.maxAdShowCount, videoId,this) })
		}
		player.stopCurrentVideo()
		player.setState(RtPlayer.STATE.VIDEO)
		// The video is shown before prerolls; showAdRowInternal then stops it while the preroll
		// loads.
		player.showVideo(hls)
		adPreloaders.filterByTypeAndSort(RtAdType.PREROLL).also { prerolls ->
			if (prerolls.isNotEmpty()) {
				showAdRowInternal(prerolls, 1)
			} else {
				// Without a preroll, this countDown plus the first rendered frame complete the
				// waiter, whose observer resumes the video.
				videoLoadingAndPrerollWaiter?.addObserver(Consumer<Void> { continueVideoAfterAd() })
				videoLoadingAndPrerollWaiter?.countDown()
			}
		}
	}

	protected fun showAdRowInternal(rolls: MutableList<AdPreloader>, numInRow: Int, stopVideoWhileLoad: Boolean = true) {
		// Nothing is triggered while the user drags the progress bar.
		if (isUserDraggingProgress()) return
		if (rolls.size == 0) throw RuntimeException("no ad")
		if (stopVideoWhileLoad) {
			player.setState(RtPlayer.STATE.EMPTY)
			player.setVideoPlayWhenReady(false)
			controlsLogic.onVideoWaitWhileLoadingAds()
		}
		// The first roll is removed from the same list that later becomes restAdsToPlay, so the
		// list shrinks as the row proceeds.
		val adPreloader = rolls.removeAt(0)
		onRollStartLoading(adPreloader)
		for (i in listeners) i.onAdStartLoading(adPreloader.ad)
		// The callback is set before preload so a fast result is not missed; it converts the VAST
		// result into AdPlayingInfo.
		adPreloader.setOnFinished { ad, vastList, vastReqStats ->
			val ai = ad.handleAd(vastList, optionsResponse, vastExecutor, applicationContext)
			ai.uniqueId = createUniqueId()
			for (i in listeners) i.onAdRequestFinished(ai, vastReqStats)
			// The ad that reaches the row limit, e.g. the second with a limit of 2, blocks any
			// further requests.
			if (numInRow >= MAX_ADS_IN_ROW) ai.allowedNextRequest = false
			ai.numInRow = numInRow
			ai.restAdsToPlay = rolls
			// An ad with no media url, or one that is not MP4, is treated as finished at once, so
			// the row moves on to the next ad or back to the video.
			if (ai.mediaUrl == null) {
				onAfterAd(ai)
			} else {
				if (ai.mimeType == RtAdContentType.MP4) {
					playAd(ai)
				} else {
					log("NOT IMPLEMENTED ad type: ${ai.mimeType}")
					onAfterAd(ai)
				}
			}
		}
		adPreloader.preload()
		adPreloader.callListenerWhenReady()
	}

	private fun onAfterAd(adPlayingInfo: AdPlayingInfo) {
		for (i in listeners) i.onAfterAd(adPlayingInfo)
		currentVastEventTracker = null
		currentPlayingAd = null
		player.stopPlayingAd()
		// The next ad plays only if requests are allowed, the row limit is not reached and rolls
		// remain; otherwise the video resumes.
		if (adPlayingInfo.allowedNextRequest && adPlayingInfo.numInRow < MAX_ADS_IN_ROW && adPlayingInfo.restAdsToPlay.isNotEmpty()) {
			showAdRowInternal(adPlayingInfo.restAdsToPlay, adPlayingInfo.numInRow + 1)
		} else {
			continueVideoAfterAd()
			if (adPlayingInfo.adToShow?.type == RtAdType.POSTROLL) {
				// After a postroll the whole video is stopped, which also clears preloaders and
				// played midrolls.
				stopCurrentVideo()
			}
		}
	}

	private fun continueVideoAfterAd() {
		player.setState(RtPlayer.STATE.VIDEO)
		// Playback resumes only if the user has not paused and the player is not suspended; in the
		// temporary error state the player is left EMPTY instead.
		if (!isPausedByUser && !isSuspended && !isVideoInTemporaryErrorState) {
			player.setVideoPlayWhenReady(true)
		} else if (isVideoInTemporaryErrorState) {
			player.setState(RtPlayer.STATE.EMPTY)
		}
		controlsLogic.onContinueVideoAfterAd()
	}

	private fun playAd(adPlayingInfo: AdPlayingInfo) {
		// All four fields are needed; if any is missing no ad is played and none of the tracking
		// is set up.
		if (adPlayingInfo.uiInfo != null && adPlayingInfo.vasts.isNotEmpty() && adPlayingInfo.adToShow != null && adPlayingInfo.mediaUrl != null) {
			controlsLogic.onAdStarted(adPlayingInfo.uiInfo!!.controlsHidden)
			currentPlayingAd = adPlayingInfo
			activity?.playerControls?.setAdSkipButtonVisible(adPlayingInfo.uiInfo!!.closeAdButtonVisible)
			activity?.playerControls?.setAdLinkVisible(adPlayingInfo.uiInfo!!.canOpenLink)
			currentVastEventTracker = VastEventTracker(vastExecutor, adPlayingInfo.vasts, logger)
			val controller = this
			val previousAdProgress = AtomicLong()
			// The player reports ad events both to the VAST tracker and to the local listener
			// below, which drives the controls and the row.
			player.prepareAd(adPlayingInfo.mediaUrl!!, adPlayingInfo.adToShow!!.adtimeout, listOf(currentVastEventTracker!!, object : IVastAdEvents {
				override fun onBufferingProgress(progress: Float) {
					log("onBufferingProgress($progress)")
				}

				override fun onErrorLoading(exception: Exception?) {
					log("onErrorLoading()")
					onAfterAd(adPlayingInfo)
				}

				override fun onAdProgress(position: Long, duration: Long) {
					// Fraction played, e.g. 5000 of 20000 ms gives 0.25 and 15 s left; a
					// non-positive duration or an overshoot shows as complete.
					val progress = if (duration <= 0 || position > duration) 1.0f else position.toFloat() / duration.toFloat()
					activity?.playerControls?.setAdProgress(progress, 0f)
					activity?.playerControls?.setAdTimeLeft(((duration - position) / 1000).toInt())
					// Seconds until skipping is allowed, floored at 0, e.g. realSkipTime 10 at
					// 4000 ms gives 6.
					val left = max(0L, adPlayingInfo.uiInfo!!.realSkipTime - (position / 1000))
					activity?.playerControls?.setAdSkipSeconds(left.toInt())
					// While more rolls may follow, the next one is preloaded once playback crosses
					// requestTime seconds; previousAdProgress supplies the earlier position so
					// isProgressReached can test the interval.
					if (currentPlayingAd?.allowedNextRequest == true && currentPlayingAd?.requestTime != null && currentPlayingAd?.numInRow!! < MAX_ADS_IN_ROW && currentPlayingAd?.restAdsToPlay?.isNotEmpty() == true) {
						if (isProgressReached(previousAdProgress.get(), currentPlayingAd?.requestTime!! * 1000L, position)) {
							currentPlayingAd?.restAdsToPlay?.get(0)?.preload()
							log("Preloading next AD, reqTime = ${currentPlayingAd?.requestTime}")
						}
					}
					previousAdProgress.set(position)
					// Reaching the duration ends the ad and hands control to onAfterAd.
					if (position >= duration) controller.onAfterAd(currentPlayingAd!!)
				}
			}))
			player.playPreparedAd()
			for (i in listeners) i.onStartPlayingAd(adPlayingInfo)
		}
	}

	/**
	 * These player callbacks are deliberately ignored by this controller.
	 */
	override fun onResourceLoadTryFailed(url: String, bitrate: Int, loadDurationMs: Long, bytesLoaded: Long, error: IOException?) {}
	override fun onDroppedFrames(droppedFrames: Int) {}
}
