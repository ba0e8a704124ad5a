/*
 * Drives one image slide. On creation it asks the view to load the link. When the image arrives it
 * reports the creative start to PoolPresenter, then counts down linkDuration one-second ticks,
 * pushing progress to the view, and reports completion at the end. A failed load shows the error
 * state and reports an error, and retry reloads the link and resets the count. The isPaused flag
 * stops the timer while paused and restarts it from the remaining count.
 */
package ru.renritec.app.ui.fragment.video.poll.states.image

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.bumptech.glide.load.engine.GlideException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ru.renritec.app.ui.fragment.video.poll.PoolPresenter

@InjectViewState
class PoolImagePresenter (
        private val poolPresenter: PoolPresenter,
        private val params: PoolImageParams
) : MvpPresenter<ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageView>() {

    /**
     * Set by the fragment's onPause and onResume. Each assignment stops or restarts the timer at
     * once and keeps the current counter.
     */
    var isPaused = false
        set(value) {
            field = value
            if (value) {
                stopTimer()
            } else {
                startTimer()
            }
        }

    // Declared before init so loadImage's value is not overwritten afterwards
    private var counter = 0

    init {
        loadImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    fun onImageLoadFailed(e: GlideException?) {
        viewState.switchToState(PoolImageState.ERROR)
        poolPresenter.onCreativeError()
    }

    fun onImageLoaded() {
        viewState.switchToState(PoolImageState.IMAGE)
        poolPresenter.onCreativeStart()
        if (!isPaused) {
            startTimer()
        }
    }

    fun onRetryClick() {
        loadImage()
    }

    private fun loadImage() {
        viewState.switchToState(PoolImageState.LOADING)
        viewState.showImage(params.link)
        // Resetting the counter here makes a retry start the full countdown again.
        counter = params.linkDuration
    }

    private var timerDisposable: Disposable? = null

    private fun startTimer() {
        // Any running subscription is disposed first, so calling start twice (load finished, then
        // resume) never makes it tick twice a second.
        stopTimer()
        timerDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: a linkDuration of 4 sends progress 0.25, 0.5, 0.75 and 1.0 over
                    // four ticks, then completes. A linkDuration of 0 completes on the first tick.
                    counter--
                    viewState.updateProgress(1f - counter.toFloat() / params.linkDuration.toFloat())
                    if (counter <= 0) {
                        // The timer is stopped before reporting, so no further tick follows the
                        // completion.
                        stopTimer()
                        onTimeIsOut()
                    }
                }
    }

    private fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    private fun onTimeIsOut() {
        poolPresenter.onCreativeComplete()
    }
}
