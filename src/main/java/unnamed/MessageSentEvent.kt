package unnamed

/** Part W: FCM reports an upstream message as sent. */
data class MessageSentEvent(val messageId: String) : MessagingEvent
