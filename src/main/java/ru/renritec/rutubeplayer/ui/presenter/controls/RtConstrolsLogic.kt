/*
 * Decides which overlay state the listener shows (EMPTY, LOADING, VIDEO_CONTROLS, AD or ERROR)
 * from playback, ad and error events. Every change goes through setControlsVisibility, which
 * pushes the state to the listener, stores it in uiState, and either schedules or cancels an
 * auto-hide timer. Setters feed boolean flags that are read later; while isPlayingAds is true,
 * changes to readiness and temporary error are only recorded. The last error is kept so that
 * onActivityAttach can resend both the state and the error. The hide timer delivers on the Android
 * main thread.
 */
package ru.renritec.rutubeplayer.ui.presenter.controls

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.AgeLimit18Exception
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.UnknownNetworkException
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.VideoLoadingCustomException

class RtConstrolsLogic(
    private val context: Context, private val listener: IRtControlsLogicListener
) {
    /**
     * Last state sent to the listener; it starts as EMPTY.
     */
    private var uiState: PlayerUiState = PlayerUiState.EMPTY
    /**
     * Pending auto-hide, or null when none is scheduled. Each new schedule disposes the old one,
     * so at most one is pending.
     */
    private var timerSubscription: Disposable? = null

    /**
     * Last error shown. onActivityAttach resends it until onErrorClick or onStopCurrentVideo
     * clears it.
     */
    private var error: PlayerControlsError? = null
    private var isSuspended = false
    private var isVideoInTemporaryError = false
    private var videoPlayWhenReady = false
    private var videoReadyForPlay = false
    private var isPlayingAds = false
    private var controlsHiddenWhilePlayingAds = false

    /**
     * Clearing the flag outside an ad shows LOADING. Setting it to true leaves the visible state
     * unchanged.
     */
    fun setVideoInTemporaryError(value: Boolean) {
        isVideoInTemporaryError = value
        if (!isVideoInTemporaryError && !isPlayingAds) {
            setControlsVisibility(PlayerUiState.LOADING)
        }
    }

    /**
     * During an ad only the flag is stored; onContinueVideoAfterAd reads it afterwards.
     */
    fun setVideoReadyForPlay(value: Boolean) {
        videoReadyForPlay = value
        if (!isPlayingAds) {
            if (value) {
                setControlsVisibility(PlayerUiState.VIDEO_CONTROLS)
            } else {
                setControlsVisibility(PlayerUiState.LOADING)
            }
        }
    }

    /**
     * Only stored here. It decides whether showing VIDEO_CONTROLS starts the LONG hide.
     */
    fun setVideoPlayWhenReady(value: Boolean) {
        this.videoPlayWhenReady = value
    }

    fun setSuspended(value: Boolean) {
        isSuspended = value
    }

    /**
     * Set controls visibility inside player
     *
     * @param newState visibility of interface
     */
    private fun setControlsVisibility(newState: PlayerUiState) {
        // The listener is told before uiState changes. Entering any state other than
        // VIDEO_CONTROLS drops a pending hide.
        listener.switchToState(newState)
        uiState = newState
        if (newState === PlayerUiState.VIDEO_CONTROLS) {
            if (videoPlayWhenReady) {
                hideInterfaceAfter(INTERFACE_HIDE_TIMEOUT.LONG)
            }
        } else {
            cancelPendingHide()
        }
    }

    /**
     * Scheduling an interface hide after [hideTimeoutMillis] elapses. If a previous hide
     * was scheduled and still pending - new scheduled hiding cancels the old one.
     */
    private fun hideInterfaceAfter(hideTimeoutMillis: INTERFACE_HIDE_TIMEOUT) {
        // The timer fires once and switches to EMPTY, which in turn disposes the subscription and
        // sets it to null.
        cancelPendingHide()
        timerSubscription =
            Observable.timer(hideTimeoutMillis.millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    setControlsVisibility(PlayerUiState.EMPTY)
                }, Throwable::printStackTrace)
    }

    /**
     * Cancel any pending interface hide that was previously scheduled by [hideInterfaceAfter].
     */
    private fun cancelPendingHide() {
        if (timerSubscription != null) {
            timerSubscription!!.dispose()
        }
        timerSubscription = null
    }

    fun onVideoStartInitializing() = setControlsVisibility(PlayerUiState.LOADING)

    fun onSystemUiAppeared() {
        if (uiState === PlayerUiState.EMPTY) {
            setControlsVisibility(PlayerUiState.VIDEO_CONTROLS)
        }
    }

    fun onActivityAttach() {
        // Resends the stored state. A stored error then switches the state to ERROR and is sent to
        // the listener again.
        setControlsVisibility(uiState)
        if (error != null) {
            showError(error!!)
        }
    }

    fun onVideoEnded() = setControlsVisibility(PlayerUiState.VIDEO_CONTROLS)

    fun onPlayButtonClick(isVideoSuspendedOrPaused: Boolean) {
        // Showing VIDEO_CONTROLS may already have scheduled a hide, and the argument overrides it.
        // True always gives a 6000 ms hide; false leaves the controls up with no hide pending.
        setControlsVisibility(PlayerUiState.VIDEO_CONTROLS)
        if (isVideoSuspendedOrPaused) {
            hideInterfaceAfter(INTERFACE_HIDE_TIMEOUT.LONG)
        } else {
            cancelPendingHide()
        }
    }

    fun onProgressDragging() {
        setControlsVisibility(PlayerUiState.VIDEO_CONTROLS)
        // Cancels any hide that setControlsVisibility just scheduled, so the controls stay visible
        // while dragging.
        cancelPendingHide()
    }

    fun onProgressIndicatorSet(isVideoPaused: Boolean) {
        // Only schedules a hide; uiState is not changed here.
        if (!isVideoPaused) {
            hideInterfaceAfter(INTERFACE_HIDE_TIMEOUT.LONG)
        }
    }

    fun onEmptySpaceClick(state: PlayerUiState) {
        // Toggles only between VIDEO_CONTROLS and EMPTY. Taps in LOADING, ERROR or AD do
        // nothing.
        when (this.uiState) {
            PlayerUiState.VIDEO_CONTROLS -> setControlsVisibility(PlayerUiState.EMPTY)
            PlayerUiState.EMPTY -> setControlsVisibility(PlayerUiState.VIDEO_CONTROLS)
            else -> {
            }
        }
    }

    fun onStopCurrentVideo() {
        // Trace: EMPTY, then LOADING if no ad was playing, then LOADING again once isPlayingAds is
        // false. The call therefore ends in LOADING with the hide cancelled. videoPlayWhenReady
        // and isSuspended keep their values.
        setControlsVisibility(PlayerUiState.EMPTY)
        error = null
        setVideoInTemporaryError(false)
        isPlayingAds = false
        controlsHiddenWhilePlayingAds = false
        setVideoReadyForPlay(false)
    }

    fun onVideoWaitWhileLoadingAds() {
        setControlsVisibility(PlayerUiState.LOADING)
    }

    fun onAdStarted(controlsHidden: Boolean) {
        // Set first so that readiness and temporary-error updates during the ad no longer change
        // the visible state.
        isPlayingAds = true
        cancelPendingHide()
        setControlsVisibility(if (controlsHidden) PlayerUiState.EMPTY else PlayerUiState.AD)
    }

    fun onContinueVideoAfterAd() {
        isPlayingAds = false
        // Example: ready, no error, videoPlayWhenReady true and not suspended gives
        // VIDEO_CONTROLS. The 6000 ms hide is then replaced by a 3000 ms one. If suspended, the
        // 6000 ms hide stays.
        if (isVideoInTemporaryError || !videoReadyForPlay) {
            setControlsVisibility(PlayerUiState.LOADING)
        } else {
            if (!isVideoInTemporaryError) {
                setControlsVisibility(PlayerUiState.VIDEO_CONTROLS)
                if (videoPlayWhenReady && !isSuspended) {
                    hideInterfaceAfter(INTERFACE_HIDE_TIMEOUT.SHORT)
                }
            }
        }
    }

    fun showNetworkError() {
        // The error is stored so that onActivityAttach resends it.
        setControlsVisibility(PlayerUiState.ERROR)
        val errorText = context.getString(R.string.player_network_error)

        error = PlayerControlsError(
            errorText,
            false,
            null,
            null,
            null,
            cause = UnknownNetworkException()
        )
        listener.setError(error!!)
    }

    fun showAgeLimit18() {
        setControlsVisibility(PlayerUiState.ERROR)
        val errorText = context.getString(R.string.player_age_limit_18)
        val buttonText = context.getString(R.string.player_i_am_18)
        error = PlayerControlsError(
            errorText,
            false,
            null,
            null,
            buttonText,
            cause = AgeLimit18Exception()
        )
        listener.setError(error!!)
    }

    /**
     * Passes true as the second argument, plus the given url text and image url; the other errors
     * pass false and nulls there.
     */
    fun showCustomError(description: String, urlText: String?, imageUrl: String?) {
        val pcerror = PlayerControlsError(
            description,
            true,
            urlText,
            imageUrl,
            null,
            cause = VideoLoadingCustomException()
        )
        showError(pcerror)
    }

    private fun showError(error: PlayerControlsError) {
        setControlsVisibility(PlayerUiState.ERROR)
        this.error = error
        listener.setError(error)
    }

    /**
     * Only forgets the stored error. The visible state stays ERROR until another event changes it.
     */
    fun onErrorClick() {
        error = null
    }

    /**
     * SHORT is used only after an ad ends; every other scheduled hide uses LONG.
     */
    enum class INTERFACE_HIDE_TIMEOUT(val millis: Long) {
        SHORT(3000), LONG(6000)
    }
}
