package ru.renritec.speechrecognition.main.internal

import ru.renritec.speechrecognition.main.R

/**
 * What the phone speech recognition screen shows (written from its view model, which sets it, and
 * the screen, its header, stub and wave, which read it): a header title and subtitle over a body.
 */
sealed class SpeechRecognitionState(val titleResId: Int, val subtitleResId: Int?) {

    /** Listening: the wave and the text recognised so far (the loudness shown when [showRms]). */
    data class Recognizing(val text: String, val showRms: Boolean) :
        SpeechRecognitionState(R.string.voice_search_hint, null)

    /** Recognition stopped on an error: the mic button starts it again. */
    class Ready(
        title: Int = R.string.speech_recognition_title_something_went_wrong_text,
        subtitle: Int? = R.string.speech_recognition_subtitle_something_went_wrong_text,
    ) : SpeechRecognitionState(title, subtitle)

    /** Recognition cannot run: an image and, when both are given, a button with its action. */
    class Stub(
        title: Int,
        text: Int?,
        iconRes: Int,
        buttonText: Int? = null,
        onClickButton: (() -> Unit)? = null,
    ) : SpeechRecognitionState(title, text) {
        val imageRes = iconRes
        val buttonTextRes = buttonText
        val onButtonClick = onClickButton
    }
}

/** What the user does on the speech recognition screen (written from the screen, the fragment and the view model). */
sealed interface SpeechRecognitionEvent {
    data object CloseClick : SpeechRecognitionEvent
    data object SettingsClick : SpeechRecognitionEvent
    data object MicButtonClick : SpeechRecognitionEvent
    /** The record permission as found on each resume of the screen. */
    data class RecordPermissionChanged(val isGranted: Boolean) : SpeechRecognitionEvent
}
