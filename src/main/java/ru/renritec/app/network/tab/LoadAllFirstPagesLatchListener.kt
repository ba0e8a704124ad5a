/*
 * Counts the shared latch down once per delivered result, null or not; a thread awaiting it
 * resumes when the count reaches zero.
 */
package ru.renritec.app.network.tab

import java.util.concurrent.CountDownLatch
import ru.renritec.app.model.feeditems.FeedItem

internal class LoadAllFirstPagesLatchListener(private val latch: CountDownLatch) : (List<FeedItem>?) -> Unit {
    override fun invoke(loaded: List<FeedItem>?) {
        latch.countDown()
    }
}
