/*
 * Sends scroll ranges through the shared EventBus and, on the main thread, checks each ScrollEvent
 * against the holder's current play position, calling the stop callback when that position falls
 * outside the fully visible range. subscribe adds the bus subscription and turns checking on, and
 * unsubscribe turns checking off before disposing it. Any event that is not a ScrollEvent maps to
 * false and is dropped.
 */
package ru.renritec.rutubecore.ui.adapter.feed.autoplay

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ru.renritec.app.utils.EventBus

/**
 * Stops the current autoplay when the playing item scrolls out of the fully visible range. Events
 * travel through the shared EventBus, so any sender's ScrollEvent reaches every subscribed tracker.
 */
class AutoplayScrollTracker (
    private val holder: IPlayPositionHolder,
    private val onVideoStopCallback: () -> Unit
) {

    private val TAG by lazy { AutoplayScrollTracker::class.java.simpleName }

    private val _bus:EventBus = EventBus.getInstance()

    private val scrollDisposable = CompositeDisposable()

    /**
     * Gate read on every event, so nothing triggers a stop outside a subscribe/unsubscribe window.
     */
    private var checkEvents:Boolean = false

    private fun checkEventWithResult(event: ScrollEvent) :Boolean{
        if (!checkEvents)return  false
        val position = holder.playItemPosition
        if (position == RecyclerView.NO_POSITION){
            return false
        }
        // When both ends are NO_POSITION no item is fully visible, so the playing item is not
        // stopped.
        if (event.firstCompletelyVisible == RecyclerView.NO_POSITION && event.lastCompletelyVisible == RecyclerView.NO_POSITION){
            return false
        }
        // For example, playing position 5 with fully visible range 2..4 gives 5 > 4, so the
        // callback fires; position 3 gives false.
        return  position < event.firstCompletelyVisible ||
                position > event.lastCompletelyVisible
    }

    fun postEvent(event : ScrollEvent){
        _bus.send(event)
    }

    fun subscribe(){
        scrollDisposable.add(
            _bus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map{ it is ScrollEvent && checkEventWithResult(it as ScrollEvent)}
                .subscribe{ result->
                    if (result){
                        onVideoStopCallback.invoke()
                    }
                }
        )
        checkEvents = true
    }

    fun unsubscribe(){
        checkEvents = false
        // clear, unlike dispose, leaves the container usable, so subscribe can be called again
        // later.
        scrollDisposable.clear()
    }


    data class ScrollEvent(val firstCompletelyVisible : Int, val lastCompletelyVisible : Int)

    interface IPlayPositionHolder{
        val playItemPosition: Int
    }

}
