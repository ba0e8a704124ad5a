/*
 * Receives HMS push callbacks and wraps each one in a pushevents object that is handed to a
 * PushEventDispatcher, with this service identifying itself as the HUAWEI provider. The dispatcher
 * is taken from Koin lazily, on the first callback. Each overload without a Bundle forwards null
 * in its place, so the token and token-error events share one shape with the overloads that do
 * receive a Bundle.
 */
package ru.renritec.common.platformservices.servicepushmessaging.hms

import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import org.koin.android.ext.android.get
import pushevents.MessageDelivered
import pushevents.MessageReceived
import pushevents.MessageSent
import pushevents.NewToken
import pushevents.SendError
import pushevents.TokenError
import pushservice.PushMessagingService
import pushservice.PushProvider
import ru.renritec.common.platformservices.servicepushmessaging.core.PushEventDispatcher

public class HuaweiMessagingService : HmsMessageService(), PushMessagingService {
    override val provider: PushProvider = PushProvider.HUAWEI

    /**
     * Looked up in Koin on first access and reused for every later callback.
     */
    private val handler by lazy { get<PushEventDispatcher>() }

    override fun onNewToken(token: String) {
        handler.dispatch(NewToken(token, null))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The data is passed as a lambda, so dataOfMap is read only when the event invokes it.
        handler.dispatch(MessageReceived { message.dataOfMap })
    }

    override fun onMessageSent(message: String) {
        handler.dispatch(MessageSent(message))
    }

    override fun onSendError(msgId: String, exception: Exception) {
        handler.dispatch(SendError(msgId, exception))
    }

    override fun onTokenError(exception: Exception) {
        handler.dispatch(TokenError(exception, null))
    }

    override fun onMessageDelivered(msgId: String, e: Exception?) {
        handler.dispatch(MessageDelivered(msgId, e))
    }

    /**
     * Same event as the single-argument overload, but carrying the Bundle.
     */
    override fun onNewToken(token: String, data: Bundle) {
        handler.dispatch(NewToken(token, data))
    }

    override fun onTokenError(exception: Exception, bundle: Bundle?) {
        handler.dispatch(TokenError(exception, bundle))
    }
}
