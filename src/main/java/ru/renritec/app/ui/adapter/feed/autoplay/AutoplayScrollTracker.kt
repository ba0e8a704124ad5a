/*
 * Reports when the currently playing feed item scrolls out of the completely visible positions.
 * postEvent pushes scroll events onto the EventBus instance. subscribe checks each event on a
 * computation thread and invokes the callback on the main thread. unsubscribe stops the checks and
 * drops the subscription. Until subscribe has set checkEvents, every check yields false.
 */
package ru.renritec.app.ui.adapter.feed.autoplay

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.renritec.app.utils.EventBus

class AutoplayScrollTracker(
    private val holder: IPlayPositionHolder,
    private val callback: () -> Unit
) {


    private val TAG by lazy { AutoplayScrollTracker::class.java.simpleName }

    private val THRESHOLD = 100L

    private val _bus = EventBus.Companion.getInstance()
    private val scrollDisposable = CompositeDisposable()

    private var checkEvents = false

    private fun checkEvent(event: ScrollEvent) {
        if (!checkEvents) return
        val index = holder.playItemPosition
        // A -1 position means nothing is playing, and -1 in both bounds means no completely
        // visible item. Neither case triggers the callback.
        if (index == -1 || (event.firstCompletelyVisible == -1 && event.lastCompletelyVisible == -1)) {
            return
        }
        // Bounds are inclusive. For example, playing index 5 with range 3..7 stays quiet, while
        // range 6..9 fires the callback.
        val isInVisibleRange = index >= event.firstCompletelyVisible && index <= event.lastCompletelyVisible
        if (isInVisibleRange) {
            return
        }

        callback()
    }

    private fun checkEventWithResult(event: ScrollEvent): Boolean {
        if (!checkEvents) return false
        val index = holder.playItemPosition
        if (index == -1 || (event.firstCompletelyVisible == -1 && event.lastCompletelyVisible == -1)) {
            return false
        }
        val isInVisibleRange = index >= event.firstCompletelyVisible && index <= event.lastCompletelyVisible
        return !isInVisibleRange
    }

    fun postEvent(event: ScrollEvent) {
        _bus.send(event)
    }

    fun subscribe() {
        scrollDisposable.add(_bus.toObservable()
                .observeOn(Schedulers.computation())
                .map it@{
                    // Bus events that are not scroll events map to false and so never trigger the
                    // callback.
                    if (it !is ScrollEvent) return@it false
                    checkEventWithResult(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        callback()
                    }
                }

        )

        checkEvents = true
    }

    fun unsubscribe() {
        checkEvents = false
        // clear disposes the subscription but keeps the composite usable for a later subscribe.
        scrollDisposable.clear()
    }


    interface IPlayPositionHolder {
        val playItemPosition: Int
    }

    data class ScrollEvent(val firstCompletelyVisible: Int, val lastCompletelyVisible: Int)
}
