package unnamed

/**
 * Part W: an event a platform push service hands to PushEventDispatcher (a new token, a message
 * received or sent, a send error).
 */
interface MessagingEvent
