package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.model

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

/**
 * Используется после разархивации [InternalZippedAdvertItem] через [InternalZippedAdvertItem.unzip].
 */
internal class InternalUnzippedAdvertItem(
    val originalName: String,
    val type: Int,
    val index: Int,
    val urlTemplate: String,
    val absoluteStart: Ms,
    val untilEnd: Ms?,
    val xmlTimeout: Ms,
    val adTimeout: Ms,
)
