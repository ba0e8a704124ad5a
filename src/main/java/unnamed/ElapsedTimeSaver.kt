/*
 * Waits for the timeline to be ready, then saves the current entry's elapsed milliseconds through
 * the classifier on the classifier's scope, skipping an empty user id or empty time; isSaved is
 * set either way.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend fun Timeline.ElapsedTimeSaver() {
    awaitReady()
    currentEntry()?.let { (userId, playerState) ->
        val elapsedTime = (playerState as ElapsedTime).millis
        classifierHolder?.let { holder ->
            val classifier = holder as SmartTextClassifier
            if (userId.isNotEmpty() && !ElapsedTime.isEmpty(elapsedTime)) {
                withContext(classifier.scope) {
                    classifier.classifyTextBlock { classifier.saveElapsedTime(userId, elapsedTime) }
                }
            }
        }
    }
    isSaved = true
}
