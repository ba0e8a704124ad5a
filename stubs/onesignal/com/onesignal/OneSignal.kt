// Stand-in for OneSignal 3.x's OneSignal facade (com.onesignal:OneSignal), which Maven Central does not
// serve: only idsAvailable, which the app's init service calls. With no OneSignal server, this device's
// user id is one random id for the process and there is no push registration id.
package com.onesignal

import java.util.UUID

object OneSignal {

    private val userId: String by lazy { UUID.randomUUID().toString() }

    interface IdsAvailableHandler {
        fun idsAvailable(userId: String?, registrationId: String?)
    }

    @JvmStatic
    fun idsAvailable(handler: IdsAvailableHandler) {
        handler.idsAvailable(userId, null)
    }
}
