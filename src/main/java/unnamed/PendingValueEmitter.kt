/*
 * Waits for the timeline to be ready and then sends its current entry to the timeline's
 * classifier. emit reads currentParam as an id and a range. When a classifier exists, the id is
 * non-empty and the range is not collapsed, it builds a SmartTextClassifier request.
 */
package unnamed

import kotlinx.coroutines.withContext

class PendingValueEmitter(
    private val timeline: Timeline
) {

    suspend fun emit(index: TextIndex) {
        timeline.awaitReady()

        val entry = timeline.currentParam()
        if (entry != null) {
            val (id, range) = entry
            val classifier = timeline.classifier
            if (classifier != null) {
                // Nothing to classify for empty text or a collapsed range
                if (id.isNotEmpty() && !range.isCollapsed) {
                    val request = SmartTextClassifier(range, null, classifier, id)
                    // classify runs on classifier.context, and emit suspends until it returns.
                    withContext(classifier.context) {
                        classifier.classify(request)
                    }
                }
            }
        }
    }

}
