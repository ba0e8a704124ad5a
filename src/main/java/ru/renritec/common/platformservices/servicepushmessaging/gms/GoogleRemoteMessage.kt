/*
 * Adapts a Firebase remote message to the platform-neutral RemoteMessage interface, exposing its
 * data payload as a read-only view.
 */
package ru.renritec.common.platformservices.servicepushmessaging.gms

import java.util.Collections

import ru.renritec.common.platformservices.servicepushmessaging.api.RemoteMessage

class GoogleRemoteMessage(val remoteMessage: com.google.firebase.messaging.RemoteMessage) :
    RemoteMessage {
    override val data: Map<String, String>
        get() = Collections.unmodifiableMap(remoteMessage.data)
}
