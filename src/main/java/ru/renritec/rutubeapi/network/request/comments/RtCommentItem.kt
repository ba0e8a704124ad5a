package ru.renritec.rutubeapi.network.request.comments

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.video.RtAuthorInfo

/**
 * Модель комментария.
 *
 * @property id ИД комментария.
 * @property created_ts Время комментария. Строка.
 * @property created_ts_real Время комментария, unix time. Измеряется в секундах.
 * @property text Текст коммента.
 * @property user Автор коммента.
 */
data class RtCommentItem(
    val id: String? = null,
    val user: RtAuthorInfo? = null,
    val created_ts: String? = null,
    val created_ts_real: Long? = null,
    val text: String? = null,
) : BaseJsonResponse() {

    /**
     * Время комментария, unix time. Измеряется в миллисекундах.
     */
    val createdTsRealWithMilliseconds: Long? get() = created_ts_real?.times(MILLISECONDS)

    companion object {

        // Seconds-to-milliseconds factor: created_ts_real 1500000 gives 1500000000, and a null
        // created_ts_real stays null.
        private const val MILLISECONDS = 1000L
    }
}
