package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParametersStorage
import ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.StoreWriter

/**
 * Абстрактный класс для отправки статистики событий
 * каждая статистика должна наследоваться от этого класса
 */
abstract class StatHandler {
    /**
     * Must be assigned before processEvent in subclasses that launch on it; reading it earlier
     * throws.
     */
    lateinit var scope: CoroutineScope

    /**
     * Хранилище параметров
     */
    val parametersStorage: StatParametersStorage
        get() = StatParametersStorage

    /**
     * Писатели событий
     */
    open lateinit var storeWriterList: List<StoreWriter>

    /**
     * Обрабатываем событие
     */
    open fun processEvent(event: SourceEvent) {
        // Writers run synchronously, in list order; the list must be set before the first event or
        // onCleared.
        for (writer in storeWriterList) {
            writer.processEvent(event)
        }
    }

    /**
     * Сбрасываем состояние
     */
    open fun onCleared() {
        // To be redefined by heirs
        // and call super.onCleared()
        for (writer in storeWriterList) {
            writer.onCleared()
        }
    }

    /**
     * Получаем параметры
     * @param transformFunction функция трансформации параметров
     */
    suspend fun getParams(
        transformFunction: (suspend (MutableMap<String, String>) -> Unit)? = null,
    ): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        // One mutex shared by all handlers serializes param building. It is not reentrant, so
        // calling getParams inside transformFunction never resumes.
        mutex.withLock {
            params.putAll(provideCustomParams())
            transformFunction?.invoke(params)
        }
        return params
    }

    /**
     * Предоставляем параметры
     */
    open suspend fun provideCustomParams(): Map<String, String> {
        return emptyMap()
    }

    companion object {
        private val mutex = Mutex()
    }
}
