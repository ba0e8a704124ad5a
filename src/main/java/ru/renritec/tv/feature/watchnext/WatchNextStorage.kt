/*
 * Keeps a watch-next shelf as one JSON string under a single key in the "tv_watch_next"
 * preferences store. The three public operations hold one mutex around their read, or
 * read-modify-write, so concurrent updates don't overwrite each other. readShelf and saveShelf
 * take no lock themselves, so calling them from outside skips that protection.
 */
package ru.renritec.tv.feature.watchnext

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import androidx.datastore.preferences.core.stringPreferencesKey
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.localstorage.preferences.save

class WatchNextStorage(cache: PreferencesDataStoreProvider) {
    private val store = cache.get("tv_watch_next", migrations = emptyList())
    /**
     * The mutex is not reentrant, which is why the helpers called inside withLock must not lock
     * again.
     */
    private val mutex = Mutex()
    /**
     * Ignoring unknown keys lets stored JSON with extra fields still decode rather than becoming
     * an empty shelf.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun loadEntries(): List<WatchNextItem> = mutex.withLock {
        readShelf()
    }

    suspend fun removeItemById(id: String): Boolean = mutex.withLock {
        val list = readShelf()
        // When no entry has the id, nothing is written and the result is false.
        if (list.none { it.id == id }) {
            return@withLock false
        }
        val newList = list.filter { it.id != id }
        saveShelf(ArrayList(newList))
        return@withLock true
    }

    // Puts the item first, dropping any stored entry with the same id; saves only if the shelf changed.
    suspend fun removeItem(item: WatchNextItem): Boolean = mutex.withLock {
        val list = readShelf()
        val filtered = list.filter { it.id != item.id }
        val newList = ArrayList(listOf(item) + filtered)
        // For example, a shelf [A, B] with an equal A passed in rebuilds as [A, B], so no write
        // happens.
        if (newList == list) {
            return@withLock false
        }
        saveShelf(newList)
        true
    }

    // A blank or unreadable stored value yields an empty shelf.
    suspend fun readShelf(): List<WatchNextItem> {
        val value = store.read(ENTRIES_KEY, "")
        if (value.isBlank()) return emptyList()
        return runCatching {
            json.decodeFromString(
                WatchNextRepository.StoredShelf.serializer(),
                value
            ).entries
        }.getOrDefault(emptyList())
    }

    suspend fun saveShelf(list: ArrayList<WatchNextItem>) {
        val shelf = WatchNextRepository.StoredShelf(list)
        val value = json.encodeToString(
            WatchNextRepository.StoredShelf.serializer(),
            shelf
        )
        store.save(ENTRIES_KEY, value)
    }

    companion object {
        @JvmField
        val ENTRIES_KEY = stringPreferencesKey("entries")
    }
}
