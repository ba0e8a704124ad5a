package ru.renritec.videouploader.categoryselector.api

import java.io.Serializable
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

/**
 * Результат выбора категории загружаемого видео
 *
 * @property success - признак успешности обработки
 * @property selectedCategory - выбранная из списка категория
 * @property resultRequestId - идентификатор запроса
 */
data class CategorySelectorResult(
    val success: Boolean,
    val selectedCategory: ItemCategory?,
    val resultRequestId: Serializable
) : ScreenResultDispatcher.Result
