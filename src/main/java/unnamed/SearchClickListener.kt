package unnamed

import android.view.View
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenAction

/**
 * The start search screen's button clicks, by kind: 0 the microphone's stop button, 1 the clear
 * query button, 2 the microphone's start button.
 */
class SearchClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.speechRecognizer.dispatchAction(SpeechRecognizerScreenAction.StopRecognitionService)
            1 -> fragment.setQuery("")
            else -> fragment.speechRecognizer.dispatchAction(SpeechRecognizerScreenAction.RecognizeButtonClick)
        }
    }
}
