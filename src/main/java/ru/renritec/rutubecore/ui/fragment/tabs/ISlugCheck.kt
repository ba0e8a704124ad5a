package ru.renritec.rutubecore.ui.fragment.tabs

/**
 * Интерфейс определения действия при переходе по ссылке.
 */
interface ISlugCheck {
    /**
     * Проверка перехода на страницу канала.
     *
     * @param slugWithFeed ссылка на канал.
     *
     * @return true, если переход на страницу канала удачен.
     */
    fun checkForSlug(slugWithFeed: String?): Boolean
}
