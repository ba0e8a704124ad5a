/*
 * Holds the text editor screen state. It tracks the current character count and enables the done
 * button only while the text differs from the initial text. When editing finishes, it dispatches
 * the trimmed text.
 */
package ru.renritec.videouploader.videoinfoeditor.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorScreenResult

internal class TextEditorViewModel(
    private val screenResultDispatcher: ScreenResultDispatcher,
): ViewModel() {
    
    val enteredSymbolsCountLivaData = MutableLiveData<Int>()
    /**
     * Starts disabled and changes only when onTextInputChanged runs.
     */
    val isDoneButtonEnabled = MutableLiveData(false)
    private var initText = ""
    
    fun onTextInputChanged(text: String) {
        enteredSymbolsCountLivaData.value = text.length
        // The comparison is untrimmed. For example, with initial text "ab", typing "ab " enables
        // the button, yet the dispatched text becomes "ab".
        isDoneButtonEnabled.value = initText != text
    }
    
    fun onTextEditFinished(newValue: String, resultRequestId: Serializable) {
        screenResultDispatcher.dispatchResult(
            TextEditorScreenResult(
                success = true,
                newText = newValue.trim(),
                resultRequestId = resultRequestId
            )
        )
    }
    
    /**
     * Call this before input changes are reported, or comparisons use the empty default.
     */
    fun setInitialText(text: String) {
        initText = text
    }
}
