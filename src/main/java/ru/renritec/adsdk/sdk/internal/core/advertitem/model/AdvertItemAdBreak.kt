package ru.renritec.adsdk.sdk.internal.core.advertitem.model

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

/**
 * Развернутый шаблон ссылки на рекламное объявление
 */
internal class AdvertItemAdBreak(
    val originalName: String,
    val templateUrl: String,
    val xmlTimeout: Ms,
    val adTimeout: Ms,
)
