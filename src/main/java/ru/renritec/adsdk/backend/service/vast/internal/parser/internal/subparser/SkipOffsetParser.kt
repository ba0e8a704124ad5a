/*
 * Computes the skip offset in milliseconds from a time string and the ad duration, capped by the
 * configured maximum skip duration, which is read on each call.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base.TimeParser
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import kotlin.math.min

/**
 * Парсит значение для skipOffset. Приходит [time] и [duration] (длительность ролика)
 * в миллисекундах. Если задан [maxSkipDuration] и ролик длиннее него, результат
 * ограничивается этим значением.
 */
internal class SkipOffsetParser(
    private val maxSkipDuration: StateFlow<Ms?> = AdSdkDi.configModule.configDB.maxSkipDuration,
) : TimeParser() {

    fun parseSkipOffsetTime(time: String?, duration: Long): Ms? {
        val stateValue = maxSkipDuration.value
        return if (stateValue != null) {
            val ms = stateValue.value
            // A null or unparseable time becomes Long.MAX_VALUE, so for an ad longer than the cap
            // the result is the cap itself. Otherwise the duration check turns it into null.
            val originParsed = time.parseStringTimeToMs() ?: Long.MAX_VALUE.asMs()
            // Example: cap 5000, duration 30000, time parsed as 10000 gives 5000. With duration
            // 4000 the cap is skipped, and 10000 is dropped because it is not below 4000.
            if (duration > ms) {
                min(originParsed.value, ms)
                    .asMs()
            } else {
                originParsed
                    .takeIf { current -> current.value < duration }
            }
        } else {
            returnParsedIfItFitsDuration(time, duration)
        }
    }

    /**
     * Used when no cap is set. An offset equal to or past the duration gives null.
     */
    fun returnParsedIfItFitsDuration(time: String?, duration: Long): Ms? {
        return time.parseStringTimeToMs()
            ?.takeIf { current -> current.value < duration }
    }
}
