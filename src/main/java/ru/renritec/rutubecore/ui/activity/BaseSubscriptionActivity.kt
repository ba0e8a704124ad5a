/*
 * Listens to the app-wide event bus while the activity is started and routes full-screen and
 * second-player pause events to abstract handlers that subclasses implement. Subscription happens
 * in onStart and is cleared in onStop, so handlers run only between those calls and always on the
 * main thread.
 */
package ru.renritec.rutubecore.ui.activity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.renritec.rutubecore.model.events.SecondPlayerPauseEvent
import ru.renritec.rutubecore.model.events.ToggleFullScreenEvent
import ru.renritec.app.utils.EventBus as RtBus
import ru.renritec.rutubeplayer.model.RtVideo

abstract class BaseSubscriptionActivity : BaseActivity() {

    abstract fun toggleOrientation(video: RtVideo)

    abstract fun pauseSecondPlayer(toPausae: Boolean)

    private val _bus = RtBus.getInstance()
    private var busDisposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // With no bus instance, no subscription is made and the handlers are never called.
        _bus?.let { bus ->
            busDisposable.add(
                bus.toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Events of any other type are ignored.
                        when (it) {
                            is ToggleFullScreenEvent -> {
                                toggleOrientation(it.video)
                            }
                            is SecondPlayerPauseEvent -> {
                                pauseSecondPlayer(it.pause)
                            }
                        }
                    }
            )
        }
    }

    override fun onStop() {
        // clear, unlike dispose, leaves the container usable so the next onStart can add a fresh
        // subscription.
        busDisposable.clear()
        super.onStop()
    }
}
