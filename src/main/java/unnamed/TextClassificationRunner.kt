/*
 * Runs block with the classifier when one is present; a null classifier returns null without
 * calling block.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class TextClassificationRunner(
    private val textClassificationSession: TextClassifier?,
    private val block: suspend (TextClassifier) -> Any?,
) {

    suspend fun run(): Any? {
        return textClassificationSession?.let { block(it) }
    }
}
