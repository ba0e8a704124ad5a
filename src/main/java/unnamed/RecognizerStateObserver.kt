package unnamed

import kotlin.coroutines.Continuation
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenViewState

/**
 * The start search screen follows the speech recognizer's state: a running recognition puts the
 * screen in voice mode and shows the text recognized so far in the query field; a recognizer
 * ready again (stopped or done) leaves voice mode.
 */
class RecognizerStateObserver(
    private val fragment: SearchFragment,
    private val continuation: Continuation<Unit>?,
) : suspend (SpeechRecognizerScreenViewState) -> Unit {

    override suspend fun invoke(state: SpeechRecognizerScreenViewState) {
        when (state) {
            is SpeechRecognizerScreenViewState.ReadyToRecognition -> fragment.setVoiceMode(false)
            SpeechRecognizerScreenViewState.SpeechWaiting,
            SpeechRecognizerScreenViewState.BeginningOfSpeech -> fragment.setVoiceMode(true)
            is SpeechRecognizerScreenViewState.Recognizing -> {
                fragment.setVoiceMode(true)
                fragment.binding.query.text = state.result
                fragment.updateClearButton()
            }
        }
    }
}
