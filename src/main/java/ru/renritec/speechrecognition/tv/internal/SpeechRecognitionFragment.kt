package ru.renritec.speechrecognition.tv.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.speechrecognition.tv.ui.SpeechRecognitionButton

/**
 * The TV voice search's mic button on a screen of its own (the debug panel opens it with its
 * recognition settings): a click starts the recognizer, whose text the view model keeps.
 */
internal class SpeechRecognitionFragment : ScopeFragment() {

    /** The settings the recognition service is built with; the module reads them from this fragment's scope. */
    private var screenArgs = SpeechRecognitionScreenArgs()

    val speechViewModel: SpeechRecognizerViewModel by viewModel { parametersOf({ _: String -> }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.declare(screenArgs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    SpeechRecognitionButton(viewModel = speechViewModel) {
                        speechViewModel.dispatchAction(SpeechRecognizerScreenAction.RecognizeButtonClick)
                    }
                }
            }
        }

    companion object {
        fun getInstance(args: SpeechRecognitionScreenArgs): Fragment =
            SpeechRecognitionFragment().apply { screenArgs = args }
    }
}
