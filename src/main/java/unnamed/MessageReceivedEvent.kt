package unnamed

/** Part W: FCM delivered a message; block is what the service passes along with it. */
class MessageReceivedEvent(val block: () -> Unit) : MessagingEvent
