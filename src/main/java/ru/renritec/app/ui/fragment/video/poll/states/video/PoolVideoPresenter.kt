/*
 * Plays one video creative for a pool screen from a link that is either a direct media file or a
 * JSON playlist whose first result is played. The init block injects dependencies and starts
 * playback at once. playLink sorts the link by type, playPlaylist fetches the playlist and hands
 * the first URL to playMp4, and playMp4 builds an ExoPlayer whose listener maps player states onto
 * sets of PoolVideoState for the view. Outcomes go to the owning PoolPresenter as start, complete
 * or error, and a timer pushes progress to the view while playing.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

import android.content.Context
import android.net.Uri
import android.os.Build

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ru.renritec.app.RtApp
import ru.renritec.app.network.pool.video.PoolVideoPlaylistRequest
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

@InjectViewState
class PoolVideoPresenter(private val poolPresenter: PoolPresenter, private val link: String) : MvpPresenter<PoolVideoView>() {
    internal lateinit var applicationContext: Context
    private var exoplayer: SimpleExoPlayer? = null
    /**
     * Pause flag kept across player rebuilds. With no player the setter only stores it, and
     * playMp4 applies it later through playWhenReady. With a player, pausing also stops the
     * progress timer and resuming restarts it.
     */
    var isPaused: Boolean = false
        set(value) {
            field = value
            if (exoplayer != null) {
                exoplayer?.playWhenReady = !isPaused
                if (value) stopTimer()
                else startTimer()
            }
        }
    internal lateinit var networkExecutor: RtNetworkExecutor
    private var playlistRequest: Long? = null
    private var timerDisposable: Disposable? = null

    /**
     * Injection must come first, because playLink reads applicationContext and networkExecutor,
     * which stay unset until inject fills them.
     */
    init {
        RtApp.component.inject(this)
        playLink(link)
    }

    override fun onDestroy() {
        stopMp4()
        stopTimer()
        stopLoadingPlaylist()
    }

    /**
     * The base call replays the stored commands to the new view. The current player, if any, is
     * then set again, so a newly attached view gets a live player.
     */
    override fun attachView(view: PoolVideoView?) {
        super.attachView(view)
        val exoplayer = this.exoplayer
        if (exoplayer != null) viewState.setExoPlayer(exoplayer)
    }

    /**
     * Restarts from the link given to the constructor and goes through the same type check as the
     * first attempt.
     */
    fun onRetryClick() {
        playLink(link)
    }

    private fun getLinkType(link: String): VideoLinkType {
        return try {
            val uri = Uri.parse(link) ?: throw NullPointerException()
            if (uri.path?.endsWith(".json", true) == true) VideoLinkType.JSON_PLAYLIST
            else VideoLinkType.MP4
        } catch (e: Exception) {
            VideoLinkType.UNSUPPORTED
        }
    }

    private fun playLink(link: String) {
        when (getLinkType(link)) {
            VideoLinkType.MP4 -> playMp4(link)
            VideoLinkType.JSON_PLAYLIST -> playPlaylist(link)
            // The error is reported to the pool presenter before the fatal state is shown.
            VideoLinkType.UNSUPPORTED -> {
                poolPresenter.onCreativeError()
                viewState.setFatalErrorText("Ролик в таком формате не поддерживается")
                viewState.switchToState(setOf(PoolVideoState.FATAL_ERROR))
            }
        }
    }

    private fun playPlaylist(link: String) {
        stopLoadingPlaylist()
        viewState.switchToState(setOf(PoolVideoState.LOADING))
        // The callback gets the parsed playlist or null. A null or unsuccessful response ends in
        // RECOVERABLE_ERROR, and so does a successful one with no results. Otherwise only the
        // first result is played: results ["a.mp4", "b.mp4"] play "a.mp4".
        networkExecutor.execute(PoolVideoPlaylistRequest(link)) { playlist ->
            playlistRequest = null
            val url = playlist?.results?.firstOrNull()
            if (playlist?.isSuccess() == true) {
                if (url == null) {
                    poolPresenter.onCreativeError()
                    viewState.setRecoverableErrorText("Плейлист в неверном формате")
                    viewState.switchToState(setOf(PoolVideoState.RECOVERABLE_ERROR))
                } else {
                    playMp4(url)
                }
            } else {
                poolPresenter.onCreativeError()
                viewState.setRecoverableErrorText("Не удалось получить плейлист")
                viewState.switchToState(setOf(PoolVideoState.RECOVERABLE_ERROR))
            }
        }
    }

    private fun playMp4(link: String) {
        // Any earlier player is released first, so at most one player exists and the view is never
        // left holding a released one.
        stopMp4()
        viewState.switchToState(setOf(PoolVideoState.LOADING))
        exoplayer = SimpleExoPlayer.Builder(applicationContext).build()
        // Audio attributes, with audio focus handling turned on, are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            exoplayer?.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build(), true)
        }
        // Goes through the view state, so a view attached later still receives this player.
        viewState.setExoPlayer(exoplayer)

        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(applicationContext, networkExecutor.userAgent)
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(link)))

        // These locals are captured by this one listener, so each new player starts with fresh
        // values and onCreativeStart fires at most once per player.
        var lastPlaybackState: Int? = null
        var lastPlayWhenReady = false
        var startCalled = false
        var sizeDetected = false
        exoplayer?.addListener(object : Player.Listener {
            // The first notification always passes, because lastPlaybackState starts as null.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Ignore repeated notifications with an unchanged state
                if (lastPlaybackState != null && lastPlaybackState == playbackState && lastPlayWhenReady == playWhenReady) return
                // Completion releases the player before reporting it. The setPaused call at the
                // end of this method still runs and sends false.
                if (playbackState == Player.STATE_ENDED) {
                    stopMp4()
                    poolPresenter.onCreativeComplete()
                } else if (playbackState == Player.STATE_BUFFERING && sizeDetected) {
                    viewState.switchToState(setOf(PoolVideoState.VIDEO, PoolVideoState.LOADING))
                } else if (playbackState == Player.STATE_BUFFERING) {
                    viewState.switchToState(setOf(PoolVideoState.LOADING))
                } else if (playbackState == Player.STATE_READY) {
                    if (!startCalled) {
                        startCalled = true
                        poolPresenter.onCreativeStart()
                    }
                    viewState.switchToState(setOf(PoolVideoState.VIDEO))
                }
                // Paused is shown only when the player is ready with playWhenReady off. Buffering,
                // idle and ended all send false.
                viewState.setPaused(playbackState == Player.STATE_READY && !playWhenReady)
                lastPlaybackState = playbackState
                lastPlayWhenReady = playWhenReady
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                sizeDetected = true
            }

            // The player is left in place on error. A retry replaces it through playMp4.
            override fun onPlayerError(error: PlaybackException) {
                poolPresenter.onCreativeError()
                viewState.setRecoverableErrorText("Ошибка при проигрываниии ролика")
                viewState.switchToState(setOf(PoolVideoState.RECOVERABLE_ERROR))
            }
        })
        exoplayer?.prepare(mediaSource)
        // Applies a pause that was requested before this player existed.
        exoplayer?.playWhenReady = !isPaused

        startTimer()
    }

    /**
     * Does nothing when no player is held, so a second call sends no extra view command.
     */
    private fun stopMp4() {
        if (exoplayer != null) {
            exoplayer?.stop()
            exoplayer?.release()
            exoplayer = null
            viewState.setExoPlayer(null)
        }
    }

    private fun stopLoadingPlaylist() {
        playlistRequest?.let {
            networkExecutor.cancelRequest(it)
            playlistRequest = null
        }
    }

    /**
     * Any running timer is disposed first, so timers never stack. Every 60 ms, about 16 times a
     * second, the position, buffered position and duration are sent on the main thread. Each value
     * is null when no player is held.
     */
    private fun startTimer() {
        stopTimer()
        timerDisposable = Observable.interval(60, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewState.setProgress(exoplayer?.contentPosition, exoplayer?.bufferedPosition, exoplayer?.duration)
            }
    }

    private fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }
}
