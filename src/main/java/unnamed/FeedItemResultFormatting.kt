@file:JvmName("FeedItemResultFormatting")

package unnamed

import ru.renritec.app.R
import ru.renritec.core.ResourcesProvider
import ru.renritec.showcase.data.model.resource.RtResourceResult

// Written from its caller ComputableFeedItemModel: RtResourceResult's getHits/isOnAir/isSportEvent clash in Java
// (property getter and function share the name), so Java reads them here; and the feed subtitle's "ago" text.

fun resultHits(result: RtResourceResult): Long = result.getHits()

fun resultOnAir(result: RtResourceResult): Boolean = result.isOnAir()

fun resultSportEventFlag(result: RtResourceResult): Boolean? = result.isSportEvent

/** As the app's formatTimestampToAgo, through the resources provider: under a minute is "just now". */
fun formatRelativeTime(ts: Long, resources: ResourcesProvider): String {
    val s = (System.currentTimeMillis() - ts) / 1000
    val (count, plural) = when {
        s < 60 -> return resources.getString(R.string.just_now)
        s < 3600 -> s / 60 to R.plurals.minutes
        s < 86400 -> s / 3600 to R.plurals.hours
        s < 604800 -> s / 86400 to R.plurals.days
        s < 2592000 -> s / 604800 to R.plurals.weeks
        s < 31536000 -> s / 2592000 to R.plurals.months
        else -> s / 31536000 to R.plurals.years
    }
    val n = count.toInt()
    return resources.getString(R.string.ago, "$n ${resources.getQuantityString(plural, n)}")
}
