package ru.renritec.adsdk.sdk.internal.core.advertitem.model

import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray

/**
 * Достаточно полная карта того, когда какие рекламные ссылки происходят.
 * Под капотом - массив с группами ссылок, начинающихся в конкретный момент.
 */
@JvmInline
internal value class AdvertItemPlaylist(
    public val value: ImmutableArray<AdvertItemAdGroup>
) {
    /**
     * Prints the group count, then each group's start followed by its ad break count in
     * parentheses, without the URLs.
     */
    override fun toString(): String {
        return "AdvertItemPlaylist(${value.size}): ${
            value.map {
                "${it.start}(${it.adBreaksOrdered.size})"
            }
        }"
    }
}
