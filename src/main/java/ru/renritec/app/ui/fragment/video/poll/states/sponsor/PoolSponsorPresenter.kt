/*
 * Runs the sponsor countdown. It loads the image on creation and starts a one-second timer when
 * Glide reports success or the view resumes. Each tick pushes a 0..1 progress, and reaching zero
 * calls the pool presenter's onSponsorComplete. Pausing disposes the timer, and retrying reloads
 * the image and resets the counter.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.bumptech.glide.load.engine.GlideException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter

@InjectViewState
class PoolSponsorPresenter(
    private val poolPresenter: PoolPresenter,
    private val params: PoolSponsorParams
) : MvpPresenter<PoolSponsorView>() {

    /**
     * Setting true disposes the timer, and setting false starts a fresh one from the current
     * counter, so paused time is not counted.
     */
    var isPaused: Boolean = false
        set(value) {
            field = value

            if (field) {
                stopTimer()
            } else {
                startTimer()
            }
        }

    private var counter: Int = 0
    private var timerDisposable: Disposable? = null

    init {
        // This runs before any view attaches, so the view state queues these commands and replays
        // them once the fragment attaches.
        loadImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    fun onImageLoadFailed(exception: GlideException?) {
        viewState.switchToState(PoolSponsorState.ERROR)
    }

    fun onImageLoaded() {
        viewState.switchToState(PoolSponsorState.IMAGE)
        if (!isPaused) startTimer()
    }

    fun onRetryClick() {
        loadImage()
    }

    private fun loadImage() {
        viewState.switchToState(PoolSponsorState.LOADING)
        viewState.showImage(params.link)
        // counter holds the remaining seconds and is reset on every load, so a retry restarts the
        // full duration.
        counter = params.linkDuration
    }

    private fun startTimer() {
        // Disposing first keeps at most one subscription, so repeated resume or onImageLoaded
        // calls do not double the tick rate.
        stopTimer()
        timerDisposable = Observable
            .interval(1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                counter--
                viewState.updateProgress(1f - (counter / params.linkDuration.toFloat()))
                if (counter <= 0) {
                    // The timer is stopped before notifying, so no further tick fires after
                    // completion.
                    stopTimer()
                    onTimeIsOut()
                }
            })
    }

    private fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    private fun onTimeIsOut() {
        poolPresenter.onSponsorComplete()
    }

}
