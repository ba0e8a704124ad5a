package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base

import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.byUnicodePattern
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/**
 * Парсер времени в мс формата HH:mm:ss и mm:ss (с необязательными миллисекундами)
 */
internal abstract class TimeParser {

    /**
     * Hours and milliseconds are optional, so "01:30" gives 90000 ms and "01:02:03.500" gives
     * 3723500 ms.
     */
    private val format = LocalTime.Format {
        byUnicodePattern("[HH:]mm:ss[.SSS]")
    }

    /**
     * Парсинг строки в мс
     */
    fun String?.parseStringTimeToMs(): Ms? = when {
        isNullOrBlank() -> null
        else -> try {
            // A malformed string gives null instead of throwing.
            format.parse(this).toMillisecondOfDay().asMs()
        } catch (e: Exception) {
            null
        }
    }
}
