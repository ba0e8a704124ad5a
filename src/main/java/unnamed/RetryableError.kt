package unnamed

/** Part W: FCM dropped pending messages on the server; the app should fetch what it missed. */
object RetryableError : MessagingEvent
