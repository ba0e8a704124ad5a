package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParametersStorage

/**
 * Класс отвечает за посыл событий в Хранилище
 *
 */
abstract class StoreWriter {

    /**
     * Обработчик входящих событий
     */
    abstract fun processEvent(event: SourceEvent)

    /**
     * Функция для получения хранилище дополнительных параметров
     */
    fun getParametersStorage(): StatParametersStorage = TODO()

    /**
     * Вызывается при уничтожении модуля, переопределена для очистки ресурсов, если они есть.
     */
    open fun onCleared() {}
}
