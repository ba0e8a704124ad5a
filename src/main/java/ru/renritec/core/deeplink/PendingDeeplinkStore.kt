package ru.renritec.core.deeplink

import pendingaction.PendingActionStore
import pendingaction.createPendingActionStore

/**
 * A pending deep link held until its screen can handle it (written from its caller: LinkedDevicesViewModel hands its
 * PendingDeeplinkHandler members to one). A new destination replaces the held one; null drops it.
 */
class PendingDeeplinkStore<T : Any>(
    private val store: PendingActionStore<T> = createPendingActionStore(null),
) : PendingDeeplinkHandler<T> {

    override fun setHandleDeeplinkAvailability(availability: Boolean) = store.setReady(availability)

    override fun setDeeplink(destination: T?) = store.setAction(destination)
}
