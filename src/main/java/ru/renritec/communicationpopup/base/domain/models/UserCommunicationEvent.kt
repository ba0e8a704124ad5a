package ru.renritec.communicationpopup.base.domain.models

/** What a communication popup asks the app to open; the root screen follows it. */
sealed interface UserCommunicationEvent {
    data class OpenLink(val url: String) : UserCommunicationEvent

    data class OpenDeeplink(val deeplink: String, val params: Map<String, String>? = null) : UserCommunicationEvent
}
