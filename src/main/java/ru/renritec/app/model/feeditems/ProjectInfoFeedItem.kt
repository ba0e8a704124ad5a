/*
 * Feed item wrapping a feed response, plus flags that hide the description and the report button.
 */
package ru.renritec.app.model.feeditems

import ru.renritec.app.RtApp
import ru.renritec.showcase.data.model.RtFeedResponse

class ProjectInfoFeedItem(val info: RtFeedResponse?, val hideDescription: Boolean, val hideReportButton: Boolean): FeedItem(null, RtApp.component.cellStyleProvider.projectInfo(), null) {

    /**
     * Null when the response or its id is null; otherwise the id as a string.
     */
    override fun uniqueId(): String? {
        return info?.id?.toString()
    }

    /**
     * Compares only ids, so the flags are ignored and two items without an id are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProjectInfoFeedItem && uniqueId() == other.uniqueId()
    }

    /**
     * Matches equals; a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return uniqueId().hashCode()
    }

    /** The channel sells a paid subscription when its response names a subscription product code. */
    fun hasPaidSubscription(): Boolean {
        return !info?.commonSubscriptionProductCodes.isNullOrEmpty()
    }
}
