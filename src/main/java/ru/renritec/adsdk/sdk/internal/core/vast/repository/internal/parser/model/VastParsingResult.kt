package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.model

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.enuum.wrapper.VastErrorCode

/**
 * Sealed-класс для возможных результатов парсинга.
 */
internal sealed class VastParsingResult {
    /**
     * В рамках парсинга была найдена вложенная ссылка, которую следует обработать рекурсивно (wrapper)
     * @property nextUrl следующая ссылка для запроса
     */
    internal class Wrapper(
        val nextUrl: String
    ) : VastParsingResult()
    /**
     * В результате парсинга либо его провала возникла ошибка
     * @property errorCode код ошибки
     * @property httpCode HTTP-код ответа, если он есть
     */
    internal class Error(
        val errorCode: VastErrorCode,
        val httpCode: Int? = null
    ) : VastParsingResult()

    /**
     * Парсинг успешно завершен
     */
    internal data object End : VastParsingResult()
}
