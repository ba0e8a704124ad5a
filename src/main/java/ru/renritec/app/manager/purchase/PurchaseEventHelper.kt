package ru.renritec.app.manager.purchase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.renritec.app.manager.purchase.event.PurchaseCanceledEvent
import ru.renritec.app.manager.purchase.event.PurchaseErrorEvent
import ru.renritec.app.manager.purchase.event.PurchaseFailedEvent
import ru.renritec.app.manager.purchase.event.PurchaseSuccessEvent
import ru.renritec.app.utils.EventBus

/**
 * Hands the purchase events the purchase manager posts on the app's EventBus to one screen, written
 * from the player presenter's calls: setCallbacks(onCanceled, onError, onSuccess), then subscribe();
 * dispose() stops the delivery. A cancelled or failed billing flow (no item) goes to onCanceled;
 * an error and a success give the store id of their item. Callbacks run on the main thread.
 */
class PurchaseEventHelper {

    private var onCanceled: (() -> Unit)? = null
    private var onError: ((String?) -> Unit)? = null
    private var onSuccess: ((String?) -> Unit)? = null
    private var disposable: Disposable? = null

    fun setCallbacks(onCanceled: () -> Unit, onError: (String?) -> Unit, onSuccess: (String?) -> Unit) {
        this.onCanceled = onCanceled
        this.onError = onError
        this.onSuccess = onSuccess
    }

    fun subscribe() {
        disposable?.dispose()
        disposable = EventBus.getInstance().events()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    is PurchaseCanceledEvent, is PurchaseFailedEvent -> onCanceled?.invoke()
                    is PurchaseErrorEvent -> onError?.invoke(event.item?.itemId)
                    is PurchaseSuccessEvent -> onSuccess?.invoke(event.item.itemId)
                }
            }
    }

    fun dispose() {
        disposable?.dispose()
        disposable = null
    }
}
