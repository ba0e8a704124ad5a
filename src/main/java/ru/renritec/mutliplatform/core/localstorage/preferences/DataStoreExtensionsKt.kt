/*
 * Suspending helpers over a preferences DataStore: each read takes one snapshot of data via
 * firstOrNull, and writes go through edit.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@Suppress("TooGenericExceptionCaught", "SwallowedException")
suspend fun DataStore<Preferences>.keys(): Set<Preferences.Key<*>> = try {
    data.firstOrNull()?.asMap()?.keys.orEmpty()
} catch (e: Throwable) {
    emptySet()
}

/**
 * Falls back to default when the key is absent; read errors propagate.
 */
suspend fun <T> DataStore<Preferences>.read(key: Preferences.Key<T>, default: T): T =
    data.map { it[key] }.firstOrNull() ?: default

@Suppress("TooGenericExceptionCaught")
suspend fun <T : Any> DataStore<Preferences>.readOrNull(key: Preferences.Key<T>): T? = try {
    data.map { it[key] }.firstOrNull()
} catch (ex: CancellationException) {
    throw ex
} catch (ex: Exception) {
    null
}

suspend fun <T> DataStore<Preferences>.save(key: Preferences.Key<T>, value: T?) {
    edit { preferences ->
        when (value) {
            null -> preferences.remove(key)
            else -> preferences[key] = value
        }
    }
}
