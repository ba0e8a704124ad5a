package ru.renritec.multiplatform.core.networkclient.plugins.retry.config

import kotlin.reflect.KClass

/**
 * Конфигурация повторных попыток выполнения запроса.
 *
 * Эта конфигурация определяет параметры повторных попыток выполнения запроса,
 * в зависимости от типа ошибки. Она позволяет задать количество попыток повторного выполнения запроса,
 * задержку между ними и типы исключений, при которых следует повторять запрос.
 *
 * @property numRetries Количество попыток выполнения запроса
 * @property retryCause Список типов исключений, при которых следует повторять запрос. По умолчанию используется исключение Exception.
 * @property retriesAttempted Количество выполненных попыток выполнения запроса. Используется внутри.
 * @property delayMillis Задержка в миллисекундах между попытками выполнения запроса. По умолчанию используется 2000 миллисекунд (2 секунды).
 */
class RetryConfig(
    var numRetries: Int = 3,
    var delayMillis: Long = 2000L,
    vararg var retryCause: KClass<*> = arrayOf(Exception::class),
) {
    /**
     * Counts the retries already used. Once it reaches numRetries, matchRetryConfig skips this
     * config. For example, numRetries = 3 allows at most 4 calls in total.
     */
    var retriesAttempted = 0

}
