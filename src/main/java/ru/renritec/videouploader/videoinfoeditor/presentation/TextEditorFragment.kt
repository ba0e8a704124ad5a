/*
 * Shows a text editor Compose screen configured by the TextEditorArgs that getInstance stores
 * under ARGS. The screen gets the text, length limit, title, and the result request id as a
 * string. On Android versions before R, the fragment sets the activity window to resize for the
 * keyboard when its view is created, and switches it to pan with a hidden keyboard when destroyed.
 */
package ru.renritec.videouploader.videoinfoeditor.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorArgs

class TextEditorFragment : Fragment() {

    private val viewModel: TextEditorViewModel by lazy {
        getViewModel<TextEditorViewModel> {
            parametersOf(arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Throws if the fragment was not created with ARGS, as getInstance does.
                val args = requireArguments().getSerializable(ARGS) as TextEditorArgs
                TextEditorScreen(args.textForEdit, args.maxTextLength, args.screenTitle, args.resultRequestId.toString())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The soft input mode belongs to the whole activity window, so the change stays in effect
        // beyond this screen until onDestroy overwrites it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same version check as in onViewCreated; the two must stay matched, or the activity keeps
        // the resize mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }
    }

    companion object {
        private const val ARGS = "text_editor_args"

        /** Written from its caller (TextEditorApi): the editor over [args]. */
        fun getInstance(args: TextEditorArgs) = TextEditorFragment().apply { arguments = bundleOf(ARGS to args) }
    }
}
