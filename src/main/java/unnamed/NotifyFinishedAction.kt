/*
 * Hands the stored list of transformed feed items to the onFinish callback and does nothing else.
 */
package unnamed

import ru.renritec.rutubecore.model.feeditems.FeedItem

class NotifyFinishedAction(
    private val onFinish: (List<FeedItem>) -> Unit,
    private val transformedItems: List<FeedItem>,
) {
    suspend operator fun invoke() {
        onFinish(transformedItems)
    }
}
