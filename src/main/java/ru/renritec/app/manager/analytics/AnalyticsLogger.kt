/*
 * Collects per-video playback statistics from player callbacks and reports them, along with
 * buffering and load-failure events, through AnalyticsManager. A VideoStats object is created when
 * an HLS manifest download starts. Buffering, error and seek callbacks fill it, and sendVideoStats
 * reports it when the video stops or the app goes to background. After a stop the object is
 * dropped, so callbacks before the next manifest download record nothing.
 */
package ru.renritec.app.manager.analytics

import android.content.Context
import android.net.ConnectivityManager
import common.app.lifecycle.tracking.background.BackgroundTracker
import ru.renritec.rutubecore.manager.launch.LaunchTracker
import java.io.IOException
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeplayer.model.MediaSource
import ru.renritec.rutubeplayer.model.PlaybackInfo
import ru.renritec.rutubeplayer.model.PlayerSession
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.PlayerEventListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerAdsController
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController
import ru.renritec.rutubeplayer.player.stats.BufferingEntry
import ru.renritec.rutubeplayer.player.stats.VideoStats

class AnalyticsLogger(
  private val context: Context,
  private val analyticsManager: AnalyticsManager,
  launchTracker: LaunchTracker,
  backgroundTracker: BackgroundTracker
) : PlayerEventListener(), BackgroundTracker.BackgroundObserver {
  /**
   * Read only in onBackground, as the source of current playback info when the stats lack it.
   */
  private var adsController: RenritecPlayerAdsController? = null
  /**
   * Stats for the current video; null until the first manifest download and again after each stop.
   */
  private var videoStats: VideoStats? = null
  /**
   * Target of the last seek, subtracted from the position when computing viewed duration; cleared
   * when the video stops.
   */
  private var seekMillis: Long? = null

  init {
    backgroundTracker.addObserver(this)
  }

  fun setAdsController(adsController: RenritecPlayerAdsController?) {
    this.adsController = adsController
  }

  override fun onForeground() {}
  override fun onBackground() {
    val stats = videoStats
    if (stats != null) {
      if (stats.playbackInfo == null) {
        // Before a stop, no playback info is stored, so the controller's current info is used.
        // Without a controller it stays null and sendVideoStats sends nothing. The stats are kept
        // afterwards, so they can be sent again when the video ends.
        val playermanger: RenritecPlayerController? = adsController
        stats.playbackInfo = playermanger?.currentPlaybackInfo
      }
      sendVideoStats(stats, VIDEO_STATS_SEND_REASON.BACKGROUND)
    }
  }

  /**
   * Looked up on the first sendVideoStats call and reused afterwards.
   */
  private var connectivityManager: ConnectivityManager? = null
  /**
   * Tail of the URL of the chunk being buffered, or "none"; attached to BifferizationStart events.
   */
  private var lastChunkUrl = "none"

  override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {
    // Reset so that a buffering start after a finished chunk does not report that chunk.
    lastChunkUrl = "none"
  }

  override fun onPlayerStateBuffering(playbackInfo: PlaybackInfo, bufferingReason: RtBufferingReason) {
    val stats = videoStats
    // Every buffering start is recorded with its position and reason; sendVideoStats later groups
    // these entries by reason.
    stats?.bufferingEntries?.add(BufferingEntry(playbackInfo.position, null, bufferingReason))
    // Only NONE and BUFFER_EMPTY open a BifferizationStart event, which onPlayerStateReadyForPlay
    // ends through endTimedEvent.
    if (bufferingReason == RtBufferingReason.NONE || bufferingReason == RtBufferingReason.BUFFER_EMPTY) {
      analyticsManager.logEvent(
        AnalyticsEvent(
          "BifferizationStart",
          null,
          hashMapOf(
            "reason2" to bufferingReason.name,
            "chunk" to lastChunkUrl
          )
        ),
        true
      )
    }
  }

  override fun onPlayerStateReadyForPlay(
    playbackInfo: PlaybackInfo,
    bufferingReason: RtBufferingReason,
    width: Int,
    height: Int
  ) {
    analyticsManager.endTimedEvent("BifferizationStart")
  }

  override fun onResourceLoadTryFailed(
    url: String,
    bitrate: Int,
    loadDurationMs: Long,
    bytesLoaded: Long,
    exception: IOException?
  ) {
    val stats = videoStats ?: return
    stats.hlsLoadErrorCount = stats.hlsLoadErrorCount!! + 1
    val error =
      """${exception?.localizedMessage}, url = $url, bitrate = $bitrate, bytesLoaded = $bytesLoaded"""
    // Only the last 15 characters are reported; for example, a 40-character URL gives characters
    // 25 to 39, and shorter URLs are kept whole.
    val urlFinish: String = if (url.length > 15) {
      url.substring(url.length - 15)
    } else {
      url
    }
    // kilobitrate uses integer division by 1024, so a bitrate of 2,500,000 is reported as 2441.
    val eventData = AnalyticsEvent(
      "HlsResourceLoadTryFailure",
      null,
      mapOf(
        "Error" to error,
        "kilobitrate" to "${bitrate / 1024}",
        "urlFinish" to urlFinish
      )
    )
    // не удалось загрузить , но только одна попытка
    analyticsManager.logEvent(eventData)
  }

  override fun onSeekTo(seekToMillis: Long) {
    seekMillis = seekToMillis
  }

  override fun onSourceError(
    errorCode: Int,
    errorMessage: String?,
    exception: Exception?,
    currentPlayInfo: PlaybackInfo,
    failedMediaSource: MediaSource?
  ) {
    val stats = videoStats
    if (stats != null) {
      stats.errorCount = stats.errorCount!! + 1
    }
  }

  override fun onStartBufferingChunk(url: String) {
    videoStats?.let { it.startedChunks = it.startedChunks }
    // URLs of 20 characters or fewer leave lastChunkUrl unchanged; longer ones keep only their
    // last 20 characters.
    if (url.length > 20) {
      val lastChunkUrl = url.substring(url.length - 20)
      this.lastChunkUrl = lastChunkUrl
    }
  }

  override fun onStartDownloadingHlsManifest() {
    // Each manifest download starts a fresh stats object, dropping any unsent one.
    videoStats = VideoStats()
  }

  override fun onStopCurrentVideo(
    playerPosition: PlaybackInfo,
    playerSession: PlayerSession?
  ) {
    val stats = videoStats
    if (stats != null) {
      // Bandwidth is divided by 8 with integer division, for example 8,000 becomes 1,000; a null
      // bandwidth gives 0.
      stats.exoBandwidthKBps = (playerPosition.bandwidth?.toInt() ?: 0) / 8
      stats.playbackInfo = playerPosition
      stats.isAuto = playerPosition.isAutoQuality
      sendVideoStats(stats, VIDEO_STATS_SEND_REASON.VIDEO_END)
      videoStats = null
    }
    seekMillis = null
  }

  private fun sendVideoStats(stats: VideoStats, reason: VIDEO_STATS_SEND_REASON) {
    // Nothing is sent without playback info or when the duration is 0.
    val playerPosition = stats.playbackInfo ?: return
    val videoDuration = playerPosition.duration
    if (videoDuration == 0L) {
      return
    }
    val bufferingEntries = stats.bufferingEntries ?: throw NullPointerException()
    val position = playerPosition.position
    // Viewed seconds count from the last seek. For example, position 95,000 ms after a seek to
    // 20,000 ms gives 75 s, which falls in the 1 - 2 min group; 45 s would give 40 - 50 sec.
    val viewedDurationSeconds = ((position - (seekMillis ?: 0L)) / 1000).toInt()
    var viewedDurationGroupAfterSeek: String? = null
    when {
      viewedDurationSeconds < 60 -> {
        // Integer division truncates toward zero, so any result from -9 to 9 seconds gives 0 - 10
        // sec.
        val lowRange = (viewedDurationSeconds / 10) * 10
        viewedDurationGroupAfterSeek = "${lowRange} - ${lowRange + 10} sec"
      }
      viewedDurationSeconds < 300 -> {
        val lowRange = (viewedDurationSeconds / 60)
        viewedDurationGroupAfterSeek = "${lowRange} - ${lowRange + 1} min"
      }
      else -> {
        viewedDurationGroupAfterSeek = """> 5 min"""
      }
    }

    var connectionType: String? = null

    try {
      if (connectivityManager == null) {
        connectivityManager =
          context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      }
      val connected3G = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnectedOrConnecting
        ?: false
      val connectedWiFi = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnectedOrConnecting
        ?: false
      // Mobile is checked first, so a device connected to both networks reports 3G; any exception
      // while querying reports error.
      connectionType =
        if (connected3G) "3G" else if (connectedWiFi) "WiFi" else "unknown"
    } catch (e: Exception) {
      e.printStackTrace()
      connectionType = "error"
    }
    // Buffering entries are split by reason into summed durations and counts. Entries with other
    // reasons, such as NONE, are left out of these totals.
    val analyticsEvent = AnalyticsEvent(
      "VideoStats",
      null,
      mapOf(
        "bufferizeEmptySeconds" to "${
          bufferingEntries
            .filter { it.reason == RtBufferingReason.BUFFER_EMPTY }
            .sumOf {
              it.durationSeconds
            }
        }",
        "bufferizeStartSeconds" to "${
          bufferingEntries
            .filter { it.reason == RtBufferingReason.STARTING }
            .sumOf {
              it.durationSeconds
            }
        }",
        "bufferizeSeekSeconds" to "${
          bufferingEntries
            .filter { it.reason == RtBufferingReason.SEEK }
            .sumOf {
              it.durationSeconds
            }
        }",
        "bufferizeQualityChangeSeconds" to "${
          bufferingEntries
            .filter { it.reason == RtBufferingReason.QUALITY_CHANGE }
            .sumOf {
              it.durationSeconds
            }
        }",

        "bufferizeEmptyCount" to "${bufferingEntries.filter { it.reason == RtBufferingReason.BUFFER_EMPTY }.size}",
        "bufferizeStartCount" to "${bufferingEntries.filter { it.reason == RtBufferingReason.STARTING }.size}",
        "bufferizeSeekCount" to "${bufferingEntries.filter { it.reason == RtBufferingReason.SEEK }.size}",
        "bufferizeQualityChangeCount" to "${bufferingEntries.filter { it.reason == RtBufferingReason.QUALITY_CHANGE }.size}",

        "viewedDurationGroupAfterSeek" to "$viewedDurationGroupAfterSeek",

        "exoBandwidthGroup" to (""+getRange(stats.exoBandwidthKBps)+"KB/s"),
        "exoBandwidthKBps" to "${stats.exoBandwidthKBps}",
        "lastByterateGroup" to (""+getRange(stats.lastByterateKBps)+"KB/s"),
        "lastByterateKBps" to "${stats.lastByterateKBps}",
        "qualityChangedCount" to "${stats.qualityChangedCount}",
        "errorCount" to "${stats.errorCount}",
        "hlsLoadErrorCount" to "${stats.hlsLoadErrorCount}",
        "isAuto" to "${stats.isAuto}",
        "connectionType" to "$connectionType",
        "installID" to SharedPrefs.getInstance(context).installUUID,
        "sessionID" to SharedPrefs.getInstance(context).sessionUUID,
        "reason" to reason.name,
        "startedChunks" to "${stats.startedChunks}"
      )
    )
    analyticsManager.logEvent(analyticsEvent)
  }

  /**
   * Buckets a KB/s value: below 1000 in steps of 50, for example 730 gives 700-750; from 1000 in
   * steps of 500, for example 2300 gives 2000-2500. Exactly 8000 gives 8000-8500, and anything
   * above that gives >8000.
   */
  private fun getRange(value: Int): String? {
    val valueNative = value
    if (valueNative > 8000) {
      return """>8000"""
    }

    if (valueNative < 1000) {
      val div = 50
      val lowRange = (valueNative / div) * div
      return "$lowRange-${lowRange + div}"
    } else {
      val div = 500
      val lowRange = (valueNative / div) * div
      return "$lowRange-${lowRange + div}"
    }
  }

  /**
   * Sent as the reason field of the VideoStats event, telling whether the send came from a stopped
   * video or from going to background.
   */
  enum class VIDEO_STATS_SEND_REASON {
    VIDEO_END, BACKGROUND
  }
}
