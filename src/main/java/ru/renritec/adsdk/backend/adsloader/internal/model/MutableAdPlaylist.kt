/*
 * Keeps a mutable working copy of an ad playlist, so that handled ad groups can be dropped as they
 * are used. removeAdGroup picks the collection to change from the group's ad type.
 * getNearestPlayerPositionAdGroup finds the first player-position midroll that starts at or after
 * a time and falls back to the postroll. isEmpty reports true once all three sources are null or
 * empty.
 */
package ru.renritec.adsdk.backend.adsloader.internal.model

import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.common.util.toMs
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal class MutableAdPlaylist(
    adPlaylist: AdPlaylist,
) {
    val params = adPlaylist.params

    val playerPositionMidrolls = adPlaylist.playerPositionMidrolls?.toMutableList()
    var watchTimeMidrolls: MutableList<AdGroup>? = null
        private set
    var postroll = adPlaylist.postroll
        private set

    /**
     * List removal goes by equality and removes only the first match. A postroll group clears the
     * postroll field whatever group instance is passed.
     */
    fun removeAdGroup(adGroup: AdGroup) {
        when (adGroup.adType) {
            AdType.MIDROLL_PLAYER_POSITION ->
                playerPositionMidrolls?.remove(adGroup)

            AdType.MIDROLL_WATCH_TIME ->
                watchTimeMidrolls?.remove(adGroup)

            AdType.POSTROLL_COMMON ->
                postroll = null
        }
    }

    fun getNearestPlayerPositionAdGroup(playerTimeMs: Long): AdGroup? {
        // The ceiling lookup yields null when there are no midrolls or none starts at or after
        // playerTimeMs, and only then is the postroll returned.
        return playerPositionMidrolls?.ceilingEntry(playerTimeMs) ?: postroll
    }

    fun isEmpty(): Boolean {
        return playerPositionMidrolls.isNullOrEmpty() &&
            watchTimeMidrolls.isNullOrEmpty() &&
            postroll == null
    }

    /**
     * Модифицированный алгоритм бинарного поиска:
     *
     * Находит минимальный элемент, больший или равный заданному значению.
     * Если такого нет — null.
     *
     * Пример:
     * ```
     * val leftBound = trackList.ceilingEntry(player.contentPosition)
     * ```
     */
    fun List<AdGroup>.ceilingEntry(timeMs: Long): AdGroup? {
        // The binary search needs the list sorted by start ascending. Example: starts 10000 and
        // 30000 with timeMs 20000 gives -2, so -(-2)-1 = 1 and the 30000 group is returned. With
        // timeMs 40000 the insertion point is 2, getOrNull gives null.
        val index = binarySearch { it.start.toMs().value.compareTo(timeMs) }

        return if (index >= 0) {
            get(index) // нашли точное совпадение
        } else {
            getOrNull(-index - 1) // нет точного — вернём ближайший с увеличением
        }
    }
}
