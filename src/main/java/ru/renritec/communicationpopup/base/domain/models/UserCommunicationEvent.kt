package ru.renritec.communicationpopup.base.domain.models

/**
 * What a popup's action asks the app to do; the root screen opens links and deeplinks.
 */
sealed interface UserCommunicationEvent {
    /** An external link ([Action.url]), opened outside the app. */
    data class OpenLink(val url: String) : UserCommunicationEvent

    /** An internal link ([Action.url]), handled as a deeplink of the app. */
    data class OpenDeeplink(val deeplink: String, val params: Map<String, String> = emptyMap()) : UserCommunicationEvent
}
