/*
 * Holds a text editor screen's state: each input replaces the state with a fresh counter and save
 * flag, and finishing sends the trimmed text as a successful result tagged with resultRequestId,
 * then navigates back.
 */
package ru.renritec.videouploader.videoinfoeditor.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.navigation.results.TextEditorScreenResult

class TextEditorViewModel : ViewModel() {

    /**
     * This and the other lateinit fields must be assigned before any method runs, or access
     * throws.
     */
    lateinit var screenState: MutableStateFlow<State>

    lateinit var resultRequestId: String
    lateinit var initialText: String
    var maxTextLength: Int = 0

    lateinit var backRouter: BackRouter
    lateinit var screenResultDispatcher: ScreenResultDispatcher

    fun onTextInputChanged(text: String) {
        // Save is enabled whenever the raw text differs from initialText, so adding only spaces
        // still enables it even though they are trimmed on save.
        screenState.value = State(
            isSaveButtonEnabled = text != initialText,
            enteredSymbolsCountText = this.getEnteredSymbolText(text),
            text = text
        )
    }

    fun onTextEditFinished() {
        screenResultDispatcher.dispatchResult(
            TextEditorScreenResult(
                success = true,
                newText = screenState.value.text.trim(),
                resultRequestId = resultRequestId
            )
        )
        this.back()
    }

    fun back() {
        backRouter.back()
    }

    fun getEnteredSymbolText(newText: String): String {
        // For example, "hello" with maxTextLength 100 gives "5/100".
        return "${newText.length}/$maxTextLength"
    }

    data class State(
        val isSaveButtonEnabled: Boolean,
        val enteredSymbolsCountText: String,
        val text: String
    )

}
