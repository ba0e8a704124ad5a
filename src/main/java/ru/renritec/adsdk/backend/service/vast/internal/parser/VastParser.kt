package ru.renritec.adsdk.backend.service.vast.internal.parser

import ru.renritec.adsdk.backend.service.vast.datasource.model.VastXML
import ru.renritec.adsdk.backend.service.vast.internal.model.VastData
import ru.renritec.adsdk.backend.service.vast.internal.model.VastException
import ru.renritec.adsdk.backend.service.vast.internal.parser.model.VastParsingResult

/**
 * Парсит элемент Vast из сырого XML в [VastData].
 */
internal interface VastParser {

    /**
     * Парсит входящий [xml] и помещает результат парсинга в [output].
     * @param xml - XML структура Vast разметки
     * @param output - это выходной объект, в который перекладываем результат парсинга
     * @param isMain - признак основного Vast
     */
    @Throws(VastException::class)
    fun parse(
        xml: VastXML?,
        output: VastData,
        isMain: Boolean,
    ): VastParsingResult
}
