package ru.renritec.app.network.tab.first

import java.util.LinkedHashMap

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.tab.main.ITabLoader
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * Базовый класс для объектов, загружающих данные для вкладок. Он хранит все данные, необходимые
 * для загрузки секций всех или одной вкладки.
 * У подкласса нужно написать метод
 * fun load(listener: (List<Tab>?, RtFeedResponse) -> Unit)
 * он должен сохранять список вкладок в поле loadedTabs
 */
abstract class TabsLoaderBase(protected val url: String, val networkExecutor: RtNetworkExecutor) {
    /**
     * Отображение всех вкладок на загрузчики
     */
    var loadedTabs: LinkedHashMap<Tab, ITabLoader>? = null
        protected set
    /**
     * id текущего запроса
     */
    var sessionId: String? = null
        protected set

    /**
     * Метод возвращает загрузчик для вкладки
     */
    open fun getTabLoader(tab: Tab): ITabLoader? {
        // Null before the first successful load, or for a tab not in the map.
        return loadedTabs?.get(tab)
    }

    /**
     * Отменяет все запросы, сделанные с помощью этого загрузчика
     */
    open fun stopLoading() {
        // Does nothing without a session. Clearing the id makes a repeated call a no-op.
        sessionId?.also {
            networkExecutor.cancelRequestGroup(it)
            sessionId = null
        }
    }
}
