package ru.renritec.rutubecore.ui.adapter.feed.base

/**
 * Интерфейс для получения информации о вкладке, на которой находится фрагмент
 */
interface TabInfoProvider {

    /**
     * Получить текущий slug вкладок
     */
    val screenSlug: String?
}
