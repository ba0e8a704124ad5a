// Written from its caller (the phone description's Top button): the controller's one-off events.
package ru.renritec.multiplatform.shared.video.top.controller

sealed class TopControllerEvent {
    data class ShowMessage(val value: String) : TopControllerEvent()

    data object ShowAuthorizationScreen : TopControllerEvent()
}
