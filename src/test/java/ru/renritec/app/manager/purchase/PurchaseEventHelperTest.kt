/*
 * Checks that PurchaseEventHelper, once subscribed, passes purchase events posted to the shared
 * EventBus to its three callbacks, and passes none after dispose. setCallbacks and subscribe both
 * come before any post. The main looper is idled after posting so any delivery queued on it runs
 * before the check.
 */
package ru.renritec.app.manager.purchase

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.manager.purchase.event.PurchaseCanceledEvent
import ru.renritec.app.manager.purchase.event.PurchaseErrorEvent
import ru.renritec.app.manager.purchase.event.PurchaseSuccessEvent
import ru.renritec.app.utils.EventBus

/** The purchase events the purchase manager posts reach a screen's callbacks with their item's id, until disposed. */
@RunWith(RobolectricTestRunner::class)
class PurchaseEventHelperTest {

    @Test
    fun purchaseEventsReachTheCallbacksUntilDisposed() {
        val seen = mutableListOf<String>()
        val helper = PurchaseEventHelper()
        // The callbacks are, in order, canceled, error and success; the error and success
        // callbacks receive the item's id.
        helper.setCallbacks({ seen += "canceled" }, { seen += "error:$it" }, { seen += "success:$it" })
        helper.subscribe()

        val bus = EventBus.getInstance()
        bus.post(PurchaseCanceledEvent())
        // The callback receives the id "pack.a", not the error's message "declined".
        bus.post(PurchaseErrorEvent(PurchaseItem("pack.a", PurchaseItemType.ANY, 1, 2), "declined"))
        bus.post(PurchaseSuccessEvent(PurchaseItem("pack.b", PurchaseItemType.ANY, 1, 2)))
        shadowOf(Looper.getMainLooper()).idle()
        helper.dispose()
        // Posted after dispose, so "pack.c" must not appear.
        bus.post(PurchaseSuccessEvent(PurchaseItem("pack.c", PurchaseItemType.ANY, 1, 2)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("canceled", "error:pack.a", "success:pack.b"), seen)
    }
}
