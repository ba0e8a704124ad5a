/*
 * Keeps an in-memory list of all video metadata items read from the data source and exposes it as
 * a StateFlow. The list is refreshed when the repository is created and after each successful add,
 * clear or delete. Each source call runs on the IO dispatcher inside runTransaction, which returns
 * a Result holding either the value or a repository exception. Refreshes are launched in the
 * application scope without waiting, so pages can still show the old list right after a write
 * returns.
 */
package ru.renritec.player.downloadmanager.data.repository

import model.Playlistable

import repository.CountdownWaiter

import android.database.sqlite.SQLiteFullException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.renritec.player.downloadmanager.data.datasource.VideoMetaDataDataSource
import ru.renritec.player.downloadmanager.data.model.exceptions.VideoMetaDataRepositoryException

internal class VideoMetaDataRepositoryImpl(
    private val source: VideoMetaDataDataSource,
    private val applicationScope: CoroutineScope,
) : CountdownWaiter {

    /**
     * Starts empty and stays empty until the first background refresh finishes.
     */
    private val metadatas: MutableStateFlow<List<Playlistable>> = MutableStateFlow(emptyList())

    init {
        updateMetadatas()
    }

    private fun updateMetadatas() {
        applicationScope.launch(Dispatchers.IO) {
            var oldValue: List<Playlistable>
            var newValue: List<Playlistable>
            // Retries when another refresh replaced the list between reading oldValue and
            // compareAndSet; a failed getAll publishes an empty list.
            do {
                oldValue = metadatas.value
                newValue = runTransaction {
                    source.getAll()
                }.getOrDefault(emptyList())
            } while (!metadatas.compareAndSet(oldValue, newValue))
        }
    }

    override suspend fun addVideoMeta(item: Playlistable): Result<String> {
        val result = withContext(Dispatchers.IO) {
            runTransaction {
                source.insert(item)
                return@runTransaction item.id
            }
        }

        // A failed insert leaves the cached list untouched.
        if (result.isSuccess) {
            updateMetadatas()
        }

        return result
    }

    /**
     * Read-only view, so callers cannot set the cached list.
     */
    override val pages: StateFlow<List<Playlistable>>
        get() = metadatas.asStateFlow()

    suspend fun clearMetadatas(): Result<Unit> {
        val result = withContext(Dispatchers.IO) {
            runTransaction {
                source.clear()
            }
        }

        if (result.isSuccess) {
            updateMetadatas()
        }

        return result
    }

    suspend fun deleteMetaById(id: String): Result<Unit> {
        val result = withContext(Dispatchers.IO) {
            runTransaction {
                source.deleteById(id)
            }
        }

        if (result.isSuccess) {
            updateMetadatas()
        }

        return result
    }

    suspend fun getMetaById(id: String): Result<Playlistable> {
        return withContext(Dispatchers.IO) {
            // Reads the source directly rather than the cached list.
            return@withContext runTransaction {
                return@runTransaction source.getById(id)
                    ?: throw VideoMetaDataRepositoryException.NoSuchVideoException()
            }
        }
    }

    /**
     * Failures come back as Result.failure, never as thrown exceptions; for example, a
     * SQLiteFullException from insert becomes failure(OutOfMemoryException).
     */
    private fun <R : Any> runTransaction(block: () -> R) = runCatching {
        return@runCatching try {
            return@runCatching block()
        } catch (e: Throwable) {

            val exception = when (e) {

                // отсутствие видео пробрасываем как есть
                is VideoMetaDataRepositoryException.NoSuchVideoException -> e

                // переполненная БД - нехватка памяти
                is SQLiteFullException -> VideoMetaDataRepositoryException.OutOfMemoryException()

                // остальное - неизвестная ошибка
                else -> VideoMetaDataRepositoryException.UnknownException()
            }

            throw exception
        }
    }
}
