package unnamed

import java.time.OffsetDateTime
import ru.renritec.rutubeapi.network.utils.formatHtml

/** A resource's text as shown: its HTML formatted (null stays null). */
fun String?.toFormattedContent(): String? = formatHtml(this)

/** An ISO-8601 date-time with its offset ("2026-03-02T09:00:00+03:00") in epoch milliseconds; null when it is not one. */
fun String?.parseIsoDateWithOffset(): Long? =
    this?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }
