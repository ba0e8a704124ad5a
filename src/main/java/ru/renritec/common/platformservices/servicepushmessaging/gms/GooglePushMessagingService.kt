/*
 * Implements push messaging on Firebase Cloud Messaging, fetching or deleting the device
 * registration token by awaiting the Firebase task on the IO dispatcher.
 */
package ru.renritec.common.platformservices.servicepushmessaging.gms

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService

class GooglePushMessagingService : PushMessagingService {
    override val serviceName: String = "GooglePushMessagingService"
    override val serviceType: PlatformServiceType = PlatformServiceType.GOOGLE

    /**
     * Obtained once at construction, so Firebase must already be initialized when this class is
     * created.
     */
    private val messaging: FirebaseMessaging = FirebaseMessaging.getInstance()

    suspend fun deleteToken() {
        withContext(Dispatchers.IO) { messaging.deleteToken().await() }
    }

    /**
     * Suspends until Firebase delivers the token; a failed task rethrows from await.
     */
    suspend fun getToken(): String = withContext(Dispatchers.IO) { messaging.token.await() }

    companion object
}
