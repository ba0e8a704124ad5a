package ru.renritec.mutliplatform.core.localstorage.preferences

import android.app.Application
import android.content.Context
import com.russhwolf.settings.ExperimentalSettingsApi
import androidx.security.crypto.MasterKeys
import java.lang.ref.WeakReference
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.mutliplatform.core.localstorage.preferences.migrations.createSingleEncryptedSharedPreferencesMigration
import ru.renritec.mutliplatform.core.localstorage.preferences.migrations.createSingleSharedPreferencesMigration

@ExperimentalSettingsApi
@Deprecated(
    message = """
        SettingsProvider использует синхронные API поверх SharedPreferences.
        Не используйте его в новых фичах и при рефакторинге заменяйте на DataStore
        посредством Koin + PreferencesDataStoreProvider .
    """
)
/**
 * Synchronous facade over DataStore-backed stores, each opened with a SharedPreferences migration
 * built for its resolved name.
 */
class SettingsProvider private constructor(
    context: Context,
    private val preferencesDataStoreProvider: PreferencesDataStoreProvider,
) {

    private val settingsCache = DataStoreSettingsCache()

    //This class is storing applicationContext so it should be safe not to have context leaks
    private val weakCtx = WeakReference(context)
    /**
     * Throws IllegalStateException if the referent was collected; create takes an Application,
     * which lives as long as the process.
     */
    val context: Context
        get() = checkNotNull(weakCtx.get()) { "Context был собран GC" }


    /**
     * Opened eagerly at construction and never split by environment, since environment itself is
     * read from it.
     */
    val defaultSettings = DataStoreSettings(preferencesDataStoreProvider.get("default_store"))

    /**
     * Affects only names resolved by later getSettings calls; stores already returned keep their
     * old file.
     */
    var environment: Environment
        get() = defaultSettings.environment
        set(value) {
            defaultSettings.environment = value
        }


    /**
     * @param name Название хранилища {name}.shared_prefs
     * @param separateByEnvironment Открывать {name}.{environment } в зависимоти от Environment
     */
    @Deprecated(
        message = """
            SettingsProvider использует синхронные API. Не используйте getSettings в новых фичах —
            обратитесь к PreferencesDataStoreProvider для получения DataStore экземпляров.
        """
    )
    fun getSettings(name: String, separateByEnvironment: Boolean): DataStoreSettings {
        // If environment.postfix were "_x", "player" with separateByEnvironment resolves to
        // "player_x".
        val settingsName = name.resolveSettingsName(separateByEnvironment)
        // Keyed by the resolved name, so one name under two environments yields two separate
        // stores and files.
        return settingsCache.getOrCreate(settingsName) {
            val ds = preferencesDataStoreProvider.run {
                val migrations = listOf(
                    createSingleSharedPreferencesMigration(
                        context = context,
                        sharedPreferencesName = settingsName
                    )
                )
                get(name = settingsName, isEncrypted = false, migrations = migrations)
            }
            DataStoreSettings(ds)
        }
    }

    /**
     * Creates (or loads) the key store's master key that encrypted stores are opened with, the slow first step of
     * opening one, so the first encrypted read does not wait for it. A key store failure is logged, as the
     * encrypted migrations log theirs.
     */
    fun warmUpEncryptedSettings() {
        runCatching { MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC) }
            .onFailure { ExceptionLogger.recordException(it) }
    }

    /**
     * An encrypted store under [name] (kept in the no-backup directory, its key in the key store), filled on first
     * read from the EncryptedSharedPreferences file of the same name. Encrypted stores are not split by environment.
     * Null when the key store cannot give the master key: the failure is logged and the caller goes without the
     * store. The store is a DataStore, which its readers observe through, so [withObserve] needs nothing more.
     */
    fun getEncryptedSettings(name: String, withObserve: Boolean): DataStoreSettings? {
        runCatching { MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC) }
            .onFailure {
                ExceptionLogger.recordException(it)
                return null
            }
        return settingsCache.getOrCreate(name) {
            val migrations = listOf(
                createSingleEncryptedSharedPreferencesMigration(
                    context = context,
                    sharedPreferencesName = name,
                    keys = null,
                )
            )
            DataStoreSettings(preferencesDataStoreProvider.get(name = name, isEncrypted = true, migrations = migrations))
        }
    }

    private fun String.resolveSettingsName(separateByHost: Boolean): String {
        return if (separateByHost) {
            return "$this${environment.postfix}"
        } else {
            this
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: SettingsProvider? = null

        /**
         * Используйте applicationContext
         */
        @Deprecated(
            message = """
                SettingsProvider использует синхронные API. Не используйте create в новых фичах —
                обратитесь к PreferencesDataStoreProvider для получения DataStore экземпляров.
            """
        )
        /**
         * Only the first Application is used; later calls return that instance whatever context
         * they pass.
         */
        fun create(context: Application): SettingsProvider = INSTANCE ?: synchronized(this) {
            (INSTANCE ?: SettingsProvider(
                context = context,
                preferencesDataStoreProvider = PreferencesDataStoreProvider.create(context),
            ).also {
                INSTANCE = it
            })
        }
    }
}
