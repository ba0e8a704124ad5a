package unnamed

import ru.renritec.common.platformservices.servicepushmessaging.api.RemoteMessage

/** Part W: FCM delivered a message; block gives the message the service passes along with it. */
class MessageReceivedEvent(val block: () -> RemoteMessage) : MessagingEvent
