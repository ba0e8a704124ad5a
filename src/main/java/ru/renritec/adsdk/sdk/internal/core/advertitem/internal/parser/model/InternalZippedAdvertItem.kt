package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.model

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

/**
 * Сжатое представление рекламного слота.
 *
 * Используется как промежуточная стадия для получения представлений
 * в [InternalUnzippedAdvertItem]. В одном слоте [InternalZippedAdvertItem] может быть
 * [InternalZippedAdvertItem.count] представлений, которые следуют друг за другом с интервальной задержкой
 * [InternalZippedAdvertItem.delay], начиная с [InternalZippedAdvertItem.absoluteStart].
 *
 * У каждого итема в этом слоте ссылка и таймауты совпадают.
 *
 * @param count количество элементов в этом "слоте"
 */
internal class InternalZippedAdvertItem(
    val originalName: String,
    val type: Int,
    val index: Int,
    val urlTemplate: String,
    val delay: Ms,
    val count: Int,
    val absoluteStart: Ms,
    val untilEnd: Ms?,
    val xmlTimeout: Ms,
    val adTimeout: Ms,
) {

    /**
     * Expands the slot into count items, each starting delay after the previous one, with all
     * other fields copied unchanged. For example, absoluteStart 10000, delay 5000 and count 3 give
     * starts of 10000, 15000 and 20000. A count of zero or less gives an empty list.
     */
    fun unzip(): List<InternalUnzippedAdvertItem> {
        return mutableListOf<InternalUnzippedAdvertItem>().apply {
            repeat(count) {
                add(
                    InternalUnzippedAdvertItem(
                        originalName = originalName,
                        type = type,
                        index = index,
                        urlTemplate = urlTemplate,
                        absoluteStart = absoluteStart + delay * it,
                        untilEnd = untilEnd,
                        xmlTimeout = xmlTimeout,
                        adTimeout = adTimeout,
                    )
                )
            }
        }
    }
}
