package ru.renritec.multiplatform.shared.video.likes.controller

import ru.renritec.multiplatform.shared.video.likes.models.Emoji

/**
 * Текущие состояние лайков.
 *
 * @property emojiId Id выбранного emoji.
 * @property positiveCount Количество лайков за 24 ч.
 * @property positiveEmojis Список позитивных emoji.
 * @property negativeEmojis Список негативных emoji.
 * @property defaultPositiveId Id обычного лайка.
 * @property defaultNegativeId Id обычного дизлайка.
 * @property loading `true` для загрузки.
 * @property popupVisible Показать popUp с выбором emoji.
 * @property popupPositive Показать popUp на стороне лайка.
 */
public data class LikesState(
    val emojiId: Int = -1,
    val positiveCount: Long = 0,
    val positiveEmojis: List<Emoji> = emptyList(),
    val negativeEmojis: List<Emoji> = emptyList(),
    val defaultPositiveId: Int? = null,
    val defaultNegativeId: Int? = null,
    val loading: Boolean = false,
    val popupVisible: Boolean = false,
    val popupPositive: Boolean = false,

    val updateImages: Boolean = false,
    val updateAnimationLike: Boolean = false,
    val updateAnimationDislike: Boolean = false,

    val animationDelayLike: Long = 0,
    val animationDelayDislike: Long = 0,
)
