package ru.renritec.main.navigation.results

import ru.renritec.common.navigation.ScreenResultDispatcher

/**
 * @property success успешность результата работы [TextEditorScreen]
 * @property newText  введенный пользователем текст
 * @property resultRequestId в TextEditorScreen можно отправлять запросы разного типа.
 *                    Например, из редактора видео или экрана "О Себе".
 *                    [resultRequestId] указывает, какой именно запрос вызвал TextEditorScreen.
 *                    Подробнее о RequestId см. в описании [ScreenResultDispatcher.DispatcherParam]
 */
data class TextEditorScreenResult(
    val success: Boolean,
    val newText: String,
    val resultRequestId: String,
) : ScreenResultDispatcher.Result
