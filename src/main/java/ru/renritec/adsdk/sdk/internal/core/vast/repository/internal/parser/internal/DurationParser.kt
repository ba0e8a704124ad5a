package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.TimeParser

/**
 * Парсер параметра Duration в VAST. Не является суспенд функцией.
 *
 * Duration - является строкой во времени, в формате HH:MM:SS либо HH:MM:SS.mmm (где mmm это милисекунды)
 */
internal class DurationParser: TimeParser() {
    /**
     * Only the last two colon-separated fields are read, so hours are not counted; blank or
     * unparseable input gives null.
     */
    fun parseDurationTime(time: String?): Ms? {
        return parseStringTimeToMs(time)
    }
}
