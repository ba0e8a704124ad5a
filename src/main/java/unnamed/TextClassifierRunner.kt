/*
 * Gets a text classifier under the owner's mutex, reusing a live one or fetching a new one within
 * 300 ms. It then runs block within 200 ms.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

object TextClassifierRunner {
    suspend fun <T> classify(
        owner: SmartTextClassifier,
        block: suspend (TextClassifier?) -> T
    ): T? {
        // The lock makes lookups run one at a time, and it is released before block runs.
        val classifier = owner.mutex.withLock {
            val existing = owner.textClassifier
            if (existing == null || existing.isDestroyed) {
                // If the fetch times out, classifier is null, and block still runs with null.
                withTimeoutOrNull(300) {
                    owner.getTextClassifier()
                }
            } else {
                existing
            }
        }

        // Returns null if block takes longer than 200 ms.
        return withTimeoutOrNull(200) {
            block(classifier)
        }
    }
}
