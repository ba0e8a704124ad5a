package ru.renritec.multiplatform.core.remoteconfig.sources

import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus

/**
 * Класс обеспечивает синхронность при получении или обновлении данных. Дочерние классы должны уметь
 * читать данные логике повторного вызова [fetchInternal].
 */
abstract class SynchronizedRemoteDataSource : RemoteConfigDataSource {
    private val dataSourceMutex = Mutex()
    private val mutableStatus: MutableStateFlow<RemoteConfigStatus> = MutableStateFlow(RemoteConfigStatus.NotFetched())
    final override val status: StateFlow<RemoteConfigStatus> = mutableStatus.asStateFlow()

    final override suspend fun fetch(forceLoad: Boolean): RemoteConfigStatus {
        val currentStatus = getStatus()
        // Если конфиг успешно загружен и обновление не форсировано, то возвращаем текущий статус
        if (currentStatus.isSuccess && !forceLoad) return currentStatus
        var isNeedStartFetching = false
        try {
            dataSourceMutex.withLock {
                // Checking and setting Fetching under the mutex ensures that only one caller
                // starts fetchInternal. Concurrent callers see Fetching and only wait.
                if (!getStatus().isFetching) {
                    // Если конфиг еще не скачивается, то запускаем его скачивание (доп. флаг нужен,
                    // т.к., даже если датасурс находится уже в статусе скачивания, текущий поток
                    // может быть не владельцем скачивания)
                    isNeedStartFetching = true
                    mutableStatus.update { RemoteConfigStatus.Fetching }
                }
            }
            // Если надо начать скачивание, скачиваем данные; в любом случае ждем окончания скачивания
            if (isNeedStartFetching) mutableStatus.update { fetchInternal() }
            return awaitFetchingAndGetStatus()
        } catch (e: CancellationException) {
            // The coroutine is already cancelled here, so any suspending call (such as first())
            // would throw again at once. NonCancellable lets the status reset finish.
            withContext(NonCancellable) {
                // Only the caller that started the download resets the status. A cancelled waiter
                // must not interrupt a download another caller still owns.
                if (isNeedStartFetching && getStatus().isFetching) {
                    // Если мы поймали отмену загрузки, то нужно изменить статус скачивания, иначе
                    // зависнем в состоянии скачивания
                    mutableStatus.update { RemoteConfigStatus.NotFetched(e) }
                }
            }
            // Rethrown so that cancellation still reaches the caller.
            throw e
        } catch (e: Throwable) {
            val notFetched = RemoteConfigStatus.NotFetched(exception = e)
            mutableStatus.emit(notFetched)
            return notFetched
        }
    }

    final override suspend fun <T : Any> getValue(feature: FeatureData<T>): T? {
        // Waits for any running fetch. Returns null unless the final status is a success.
        if (!awaitFetchingAndGetStatus().isSuccess) return null
        return getValueInternal(feature)
    }

    override fun resetStatus() {
        mutableStatus.update { RemoteConfigStatus.NotFetched() }
    }

    /**
     * Загружает данные датасурса
     */
    protected abstract suspend fun fetchInternal(): RemoteConfigStatus

    /**
     * Читает данные из датасурса
     */
    protected abstract suspend fun <T : Any> getValueInternal(feature: FeatureData<T>): T?

    /**
     * Возвращает текущий статус датасурса
     */
    private suspend fun getStatus(): RemoteConfigStatus {
        return mutableStatus.first()
    }

    private suspend fun awaitFetchingAndGetStatus(): RemoteConfigStatus {
        // The StateFlow replays its current value, so this returns at once when no fetch is
        // running. Otherwise it suspends until the owner publishes a result.
        return mutableStatus.first { it !is RemoteConfigStatus.Fetching }
    }
}
