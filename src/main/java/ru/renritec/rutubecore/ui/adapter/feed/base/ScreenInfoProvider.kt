package ru.renritec.rutubecore.ui.adapter.feed.base

import ru.renritec.showcase.data.model.RtFeedTab

/**
 * Интерфейс для получения информации об открытом экране
 */
interface ScreenInfoProvider {
    /**
     * Получить загруженные вкладки
     */
    val loadedTabs: List<RtFeedTab>?

    /**
     * Slug текущего главного экрана
     *
     * @return главный slug экрана
     */
    val screenMainSlug: String?
}
