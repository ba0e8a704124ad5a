package pushevents

import android.os.Bundle
import unnamed.MessagingEvent

/* Part W: the events HuaweiMessagingService hands to PushEventDispatcher, one per HMS callback. */

data class NewToken(val token: String, val data: Bundle?) : MessagingEvent

/** data reads the message's pairs when called. */
class MessageReceived(val data: () -> Map<String, String>) : MessagingEvent

data class MessageSent(val messageId: String) : MessagingEvent

data class SendError(val messageId: String, val exception: Exception) : MessagingEvent

data class TokenError(val exception: Exception, val data: Bundle?) : MessagingEvent

data class MessageDelivered(val messageId: String, val exception: Exception?) : MessagingEvent
