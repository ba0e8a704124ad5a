package ru.renritec.adsdk.sdk.internal.core.advertitem.model

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

/**
 * Представление того, как формируется рекламный блок, в данном случае группы AdBreak
 */
internal class AdvertItemAdGroup(
    val start: Ms,
    val type: Int,
    val adBreaksOrdered: Array<AdvertItemAdBreak>,
) {
    // 0 - преролл
    val isPreRoll: Boolean
        get() = type == 0
    // 2 - постролл
    val isPostRoll: Boolean
        get() = type == 2

}
