package ru.renritec.main.navigation.results

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.main.navigation.args.CategoryItemArgs

/**
 * Результат, возвращаемый с экрана выбора категории видео.
 *
 * @param success успешность результата работы [CategorySelectorScreen]
 * @param selectedCategory выбранная пользователем категория, null, если категория не выбрана
 *
 * @property resultRequestId в CategorySelectorScreen можно отправлять запросы разного типа.
 *                    Например, из редактора видео или при создании нового канала.
 *                    [resultRequestId] указывает, какой именно запрос вызвал экран выбора категории.
 *                    Подробнее о RequestId см. в описании [ScreenResultDispatcher.DispatcherParam].
 *
 */
data class CategorySelectorResult(
    val success: Boolean,
    val selectedCategory: CategoryItemArgs?,
    val resultRequestId: Serializable,
) : ScreenResultDispatcher.Result
