/*
 * Suspending action that asks the first button's focus requester for focus.
 */
package unnamed


import androidx.compose.ui.focus.FocusRequester
internal class FirstButtonFocusRequest(private val firstButtonFocusRequester: FocusRequester){

    suspend operator fun invoke(){
        firstButtonFocusRequester.requestFocus()
    }
}
