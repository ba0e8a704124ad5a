package unnamed

/** Part W: FCM issued a new registration token. */
data class NewTokenEvent(val token: String) : MessagingEvent
