package ru.renritec.app.ui.activity

import android.widget.Toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import core.common.player.bus.events.FullscreenClickEvent
import core.common.player.bus.events.PauseEvent
import ru.renritec.app.manager.purchase.PurchaseEventHelper
import ru.renritec.app.manager.purchase.event.PurchaseErrorEvent
import ru.renritec.app.manager.purchase.event.PurchaseDialogErrorEvent
import ru.renritec.app.manager.purchase.event.PurchaseEvent
import ru.renritec.app.ui.fragment.dialogs.PurchaseStateDialog
import ru.renritec.app.utils.EventBus
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Between onStart and onStop, subscribes to the event bus for fullscreen and pause events and to
 * purchase events through PurchaseEventHelper. Subclasses supply what each event does. A purchase
 * error that is a dialog error opens a purchase dialog, and any other purchase error shows a
 * toast. onStop drops all of these subscriptions, so repeated start and stop cycles do not stack
 * handlers.
 */
abstract class BaseSubscriptionActivity : BaseActivity() {
    /**
     * Created at the first onStart and reused on later starts.
     */
    var purchaseEventHelper: PurchaseEventHelper? = null
    val _bus: EventBus = EventBus.instance()
    /**
     * Only cleared, never disposed, so it accepts new subscriptions on the next onStart.
     */
    var busDisposable = CompositeDisposable()

    abstract fun toggleOrientation(video: RtVideo)

    abstract fun pauseSecondPlayer(toPausae: Boolean)

    abstract fun showPurchaseInfoDialog(type: PurchaseStateDialog.Type, title: String? = null, description: String? = null, clickListener: (() -> Unit)? = null)

    override fun onStart() {
        super.onStart()
        if (purchaseEventHelper == null) {
            purchaseEventHelper = PurchaseEventHelper()
        }
        // Events are delivered on the main thread, so the handlers below can touch the UI.
        _bus?.let { bus ->
            busDisposable.add(bus.events()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Any other event type is ignored.
                    when(it) {
                        is FullscreenClickEvent -> toggleOrientation(it.video)
                        is PauseEvent -> pauseSecondPlayer(it.shouldPause)
                    }
                })
        }
        purchaseEventHelper?.subscribe(listOf(PurchaseEvent::class)) { event ->
            if (event is PurchaseErrorEvent) {
                (event as? PurchaseDialogErrorEvent)?.let {
                    // Shown with no title, and the error message becomes the description.
                    showPurchaseInfoDialog(PurchaseStateDialog.Type.ERROR, description = event.message)
                } ?: kotlin.run {
                    Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onStop() {
        busDisposable.clear()
        purchaseEventHelper?.unsubscribe()
        super.onStop()
    }
}
