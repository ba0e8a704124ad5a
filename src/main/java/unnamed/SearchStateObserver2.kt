/*
 * Reacts to speech recognizer screen events for the search fragment. A permission rationale event
 * shows the microphone rationale view, moves focus to the retry button and enables the back
 * callback. An error-shown event launches a search event task with the error's name, and all other
 * events are ignored.
 */
package unnamed

import android.widget.Button
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenEvent

class SearchStateObserver2(
    private val fragment: SearchFragment
) : suspend (SpeechRecognizerScreenEvent) -> Unit {

    override suspend fun invoke(searchState: SpeechRecognizerScreenEvent) {
        val state = searchState
        if (state is SpeechRecognizerScreenEvent.ShowPermissionRationale) {
            // 0 is View.VISIBLE.
            fragment.binding.microphoneRationale.setVisibility(0)
            // findViewById returns null if the retry button is absent from the current view, which
            // makes requestFocus throw.
            fragment.requireView()
                .findViewById<Button>(R.id.tv_search_content_empty_retry).requestFocus()
            fragment.backCallback.isEnabled = true
        } else if (state is SpeechRecognizerScreenEvent.OnErrorShown) {
            // A shown recognition error is tracked as a voice search error under its name.
            val viewModel = fragment.viewModel
            viewModel.launchTask(
                SearchEventTask(
                    viewModel,
                    state.errorName,
                    2
                )
            )
        }
    }
}
