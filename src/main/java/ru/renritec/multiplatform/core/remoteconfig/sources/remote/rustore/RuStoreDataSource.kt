/*
 * Reads feature values from a RuStore config client. fetch loads the config on the IO dispatcher,
 * blocks until the loading task completes and stores the values in config. getValue reads from
 * that stored snapshot, so it returns null for every key until a fetch has succeeded.
 */
package ru.renritec.multiplatform.core.remoteconfig.sources.remote.rustore

import remoteconfig.ConfigKey
import remoteconfig.FetchResult
import rustoreconfig.RuStoreConfigClient
import rustoreconfig.RuStoreConfigValues
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.rustore.sdk.core.tasks.TaskThreadHelper
import ru.rustore.sdk.core.tasks.c_2
import ru.renritec.multiplatform.core.remoteconfig.exceptions.UnsupportedTypeException
import ru.renritec.multiplatform.core.remoteconfig.sources.RemoteConfigSource

@Suppress("UNCHECKED_CAST")
class RuStoreDataSource(
    val client: RuStoreConfigClient
) : RemoteConfigSource() {

    /**
     * Volatile so that a snapshot written by fetch on an IO thread is visible to getValue on other
     * threads.
     */
    @Volatile
    var config: RuStoreConfigValues? = null

    override suspend fun fetch(): FetchResult = withContext(Dispatchers.IO) {
        val task = client.configClient.loadConfig()
        // Block the IO thread until the task has a result
        val latch = CountDownLatch(1)
        // The latch holds a single count, released either here or by the callback registered with
        // the executor, so await returns on both paths.
        if (task.c != null) {
            latch.countDown()
        } else {
            task.a(c_2 { latch.countDown() }, TaskThreadHelper.executorService)
        }
        latch.await()
        // If the next line throws, config keeps its previous snapshot.
        val result = requireNotNull(task.c)
        config = result.getOrThrow() as RuStoreConfigValues
        FetchResult.Success
    }

    override suspend fun <T> getValue(key: ConfigKey<T>): T? {
        val config = this.config ?: return null
        if (!config.contains(key.key)) {
            return null
        }
        // The getter follows the default value's runtime type, so the unchecked cast to T holds
        // when that type is T.
        val value: Any = when (key.defaultValue) {
            is Boolean -> config.getBoolean(key.key)
            is Double -> config.getDouble(key.key)
            is Float -> config.getFloat(key.key)
            is Int -> config.getInt(key.key)
            is Long -> config.getLong(key.key)
            is String -> config.getString(key.key)
            else -> throw UnsupportedTypeException(key)
        }
        return value as T?
    }

}
