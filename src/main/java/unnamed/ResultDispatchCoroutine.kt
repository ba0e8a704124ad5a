/*
 * Hands the stored feed items to the onFinish callback.
 */
package unnamed

import ru.renritec.rutubecore.model.feeditems.FeedItem

class ResultDispatchCoroutine(private val onFinish: OneArgFunction, private val result: List<FeedItem>) {
    fun run() {
        onFinish(result)
    }
}
