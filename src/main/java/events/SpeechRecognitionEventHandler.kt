package events

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError

/**
 * What the speech recognition screen reports while it is used for a search: the mic, settings
 * and close buttons and the recognition errors. Written from the screen's view model, which calls
 * it, and the search analytics tracker, which implements it.
 */
interface SpeechRecognitionEventHandler {

    /** [channelId] is set when the search is limited to a channel. */
    fun onMicButtonClicked(channelId: String?)

    fun onSettingsButtonClicked()

    /** [searchWord] is the text recognised so far, empty when there is none. */
    fun onCloseButtonClicked(searchWord: String)

    fun onRecognitionError(errorEvent: SpeechRecognitionError)
}
