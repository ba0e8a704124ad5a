/*
 * One-off screen events: show the permission rationale, or report an error by its name.
 */
package ru.renritec.speechrecognition.tv.internal

sealed class SpeechRecognizerScreenEvent {

    object ShowPermissionRationale : SpeechRecognizerScreenEvent()

    data class OnErrorShown(val errorName: String) : SpeechRecognizerScreenEvent()
}
