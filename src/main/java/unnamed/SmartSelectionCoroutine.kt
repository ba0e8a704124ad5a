/*
 * Classifies the selection via classifyTextCached, reordering the arguments for that call.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.ui.text.TextRange

internal suspend fun SmartTextClassifier.classifySelection(classifier: TextClassifier, text: CharSequence, selection: TextRange) {
    classifyTextCached(text, selection, classifier)
}
