package ru.renritec.app.ui.fragment.search.start

/**
 * Tells which input produced a query; passed along to toSearchResults.
 */
enum class SearchSource {
    KEYBOARD, // поиск введен с клавиатуры
    RECENT_HISTORY, // поиск из истории ранее введенных запросов
    SUGGESTION, // поиск нажатием на подсказку
    VOICE, // поиск введен голосом
    INTENT // поиск пришел из Intent
}
