package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataMigration
import java.io.IOException

/**
 * A [Migration] that moves data out of [SharedPreferences].
 *
 * @param producePrefs produces the [SharedPreferences] instance to migrate from. It is invoked
 *   lazily, at most once.
 * @param keyFilter the keys that should be migrated; [ObserverRegistry.observers] means all keys.
 *   When keys are filtered the delete operations will only delete those keys.
 * @param keyStore decides whether the migration should run for the current data.
 * @param migrateAction performs the migration with a [PreferencesReader].
 * @param context if specified together with [name], the [SharedPreferences] file is deleted when
 *   it is empty after the migrated keys have been removed.
 * @param name the name of the [SharedPreferences] file to delete.
 */
internal class SharedPrefsMigration(
    producePrefs: () -> SharedPreferences,
    keyFilter: Set<String>,
    val keyStore: suspend (Any?) -> Boolean,
    val migrateAction: suspend (PreferencesReader, Any?) -> Any?,
    val context: Context?,
    val name: String?,
) : DataMigration<Any?> {

    /**
     * The SharedPreferences instance, created on first access.
     */
    val prefs: Lazy<SharedPreferences> = lazy(producePrefs)

    /**
     * The migrated keys that can be deleted from SharedPreferences when all of the data has been
     * successfully migrated. `null` means all keys.
     */
    val migratedKeys: MutableSet<String>? =
        if (keyFilter === ObserverRegistry.observers) null else keyFilter.toMutableSet()

    override suspend fun shouldMigrate(currentData: Any?): Boolean {
        // When keyStore says no, this returns before prefs is touched, so producePrefs is not
        // invoked.
        val result = keyStore.invoke(currentData) as Boolean
        return if (!result) {
            false
        } else if (migratedKeys == null) {
            // With all keys selected, this migrates whenever the file holds any entry.
            prefs.value.all.isNotEmpty()
        } else {
            val sharedPrefs = prefs.value
            // With filtered keys, this migrates if at least one of them is still stored.
            migratedKeys.any { key -> sharedPrefs.contains(key) }
        }
    }

    override suspend fun migrate(currentData: Any?): Any? {
        // The reader is limited to migratedKeys, and null means every key.
        val reader = PreferencesReader(prefs.value, migratedKeys)
        return migrateAction.invoke(reader, currentData)
    }

    override suspend fun cleanUp() {
        val editor = prefs.value.edit()
        if (migratedKeys == null) {
            editor.clear()
        } else {
            migratedKeys.forEach { key ->
                editor.remove(key)
            }
        }
        // commit writes synchronously and reports success. On failure raiseError is called and
        // null is returned.
        if (editor.commit()) {
            // If we had a context + a name and we removed everything, then
            // delete the shared prefs
            if (prefs.value.all.isEmpty() && context != null && name != null) {
                context.deleteSharedPreferences(name)
            }

            // An emptied set makes later shouldMigrate calls return false, because any on an empty
            // set is false.
            migratedKeys?.clear()
            return Unit
        }
        throw IOException("Unable to delete migrated keys from SharedPreferences.")
    }
}
