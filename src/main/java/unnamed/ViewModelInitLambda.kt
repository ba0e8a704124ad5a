/*
 * Fills the filter text with initialText only when it is empty, so text the user already entered
 * is kept.
 */
package unnamed

class ViewModelInitLambda(
    private val viewModel: FilterState
) {

    suspend operator fun invoke() {
        val model = viewModel
        val text = model.text
        if ((text.value as CharSequence).length == 0) {
            text.value = model.initialText()
        }
    }

}
