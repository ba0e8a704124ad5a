package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base

import java.util.concurrent.TimeUnit
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.util.takePayload

/**
 * Базовый парсер времени, для Skip-Offset и Duration
 *
 * Не является суспенд функцией.
 */
internal abstract class TimeParser {
    /**
     * Парсит время формата, иммет эрроры формата, либо null, возвращает null
     *
     * @param [time] время в формате HH:MM:SS.mmm
     * @return [Ms] время в милисекундах, либо null, если оно некорректное
     */
    fun parseStringTimeToMs(time: String?): Ms? {
        if (time.isNullOrBlank()) return null

        return try {
            // Reversing the text lets the split take the last two fields. For example, "00:01:30"
            // yields "30" and "01", which is 30000 + 60000 = 90000 ms. Text without a colon makes
            // the destructuring throw, and the catch below turns that into null.
            val (seconds, minutes) = time
                .reversed()
                .splitToSequence(":", ignoreCase = true)
                .take(2)
                .toList()

            // Negative or non-numeric fields give null.
            seconds.reversed().takePayload()?.toLongOrNull()?.takeIf { it >= 0  }?.let{ s ->
                minutes.reversed().takePayload()?.toLongOrNull()?.takeIf { it >= 0 }?.let { m ->
                    Ms(TimeUnit.SECONDS.toMillis(s) + TimeUnit.MINUTES.toMillis(m))
                }
            }
        } catch (e: Exception) {
            null
        }

    }
}
