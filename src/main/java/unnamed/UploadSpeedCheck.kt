package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.delay

/**
 * @return null, если скорость загрузки достаточна, или статус ошибки в противном случае
 */
suspend fun checkUploadSpeed(
    /**
     * Интервал проверки скорости загрузки, мс
     */
    startTimeout: Int,
    /**
     * Количество загруженных байт
     */
    allUploadedBytes: AtomicLong,
    /**
     * Минимальная скорость в начале анализа скорости загрузки, Кбит/сек
     */
    startThreshold: Int,
): ServiceResultStatus? {
    delay(startTimeout.toLong())

    // все приведено к килобитам
    val speed = (allUploadedBytes.get() * 8) / startTimeout

    // Bytes times 8 over milliseconds gives kbit/s: 125000 bytes in 1000 ms is 1000. A
    // startTimeout of zero makes this division throw ArithmeticException.
    if (speed < startThreshold) {

        return ServiceResultStatus.StartTimeoutException
    }

    return null
}
