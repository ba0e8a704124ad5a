package ru.renritec.adsdk.backend.service.vast.internal.parser.model

/**
 * Результат парсинга Vast ответа
 */
internal sealed class VastParsingResult {

    /**
     * Парсинг для обертки
     *
     * @property nextUrl следующий Vast ответ для парсинга
     */
    class Wrapper(val nextUrl: String): VastParsingResult()

    /**
     * Парсинг для инлайн Vast ответа завершен
     */
    data object Completed: VastParsingResult()
}
