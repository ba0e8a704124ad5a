package ru.renritec.adsdk.backend.service.adplaylist.model

import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/**
 * Плейлист с рекламными вставками.
 *
 */
internal class AdPlaylist(
    /** Параметры для условий проигрыша рекламы */
    val params: Params,

    /** Рекламные вставки - преролл */
    val preroll: AdGroup?,
    /** Рекламные вставки - мидроллы по позиции плеера */
    val playerPositionMidrolls: ImmutableArray<AdGroup>?,
    /** Рекламные вставки - мидроллы по времени просмотра */
    val watchTimeMidrolls: ImmutableArray<AdGroup>?,

    /** Рекламные вставки - постролл */
    val postroll: AdGroup?,
) {
    override fun toString(): String {
        // Preroll and postroll are single optional groups, so their count is only 0 or 1.
        val prerollInfo = if (preroll != null) "1" else "0"
        // A null array counts as 0, so null and empty both show [0].
        val midrollPPCnt = (playerPositionMidrolls?.size) ?: 0
        // Null is printed as text so a missing array reads differently from an empty one with the
        // same count.
        val playerPositionMidrollsLine = if (playerPositionMidrolls == null) "null" else playerPositionMidrolls.toString()
        val postrollInfo = if (postroll == null) "0" else 1

        return buildString {
            appendLine("AdvertItemPlaylist:")
            appendLine("preroll      [$prerollInfo] = $preroll")
            appendLine("midrolls(pp) [$midrollPPCnt] = $playerPositionMidrollsLine ")
            appendLine("midrolls(wt) [0] = Пока не реализовано в данной версии ")
            appendLine("postroll     [$postrollInfo] = $postroll")
        }
    }

    /**
     * Settings for the whole playlist rather than any one group; they travel with it into the
     * playback conditions.
     */
    class Params(

        /** Идентификатор правила для аналитики */
        val analyticsRuleId: Int,

        /**
         * Сдвиг от конца видео, в пределах которого мидроллы по времени просмотра не показываются.
         */
        val watchTimeMidrollForbiddenEndTimeOffset: Ms?,

        /** Учитывать ли время просмотра во время паузы плеера */
        val watchTimeIsCountTimeOnPlayerPause: Boolean,
    )
}
