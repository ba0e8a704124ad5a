package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base.TimeParser
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/**
 * Парсит длительность из строки формата "00:00:00.000"
 */
internal class DurationParser : TimeParser() {

    /**
     * @param time - время в формате 00:00:00.000
     */
    fun parseDurationTime(time: String?): Ms? {
        // Delegates to the shared TimeParser conversion, so handling of null or malformed input is
        // decided there.
        return time.parseStringTimeToMs()
    }
}
