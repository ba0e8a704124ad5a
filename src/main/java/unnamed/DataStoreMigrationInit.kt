/*
 * Collects migrations from whichever legacy preference stores and legacy DataStore file exist,
 * opens the new store through the cache with them, and waits for its data to emit a first value
 * before returning it. Each legacy source that is missing only leaves a breadcrumb and adds no
 * migration. The trace is ended only if every step before it completes.
 */
package unnamed

import android.content.Context
import android.os.Build

import java.io.File

/**
 * Создаёт хранилище "ru.renritec.plain.oauth" с миграциями из найденных старых
 * хранилищ и дожидается первого значения его данных.
 */
internal suspend fun DataStoreMigrationInit(context: Context): ThemeMode {
    val environment = EnvironmentResolver.resolveEnvironment()
    CoroutineFailure.beginTrace("initDataStoreTrace")
    val cache = FontCache(context)
    val suffix = environment.storageSuffix()
    // The list may stay empty, and the store is still created.
    val migrations = buildList {
        val oldOAuthPrefsName = "ru.renritec.oauth$suffix"
        val oldOAuthKey = "authorized_user_key"
        if (AttributeUtils.preferencesExist(context, oldOAuthPrefsName)) {
            add(AttributeUtils.createMigration(context, oldOAuthPrefsName, oldOAuthKey))
        } else {
            CrashLogger.instance.addBreadcrumb("$oldOAuthPrefsName не найден, миграция не требуется")
        }

        val oldTokenPrefsName = "token_storage$suffix"
        val oldTokenKey = "token_key"
        if (AttributeUtils.preferencesExist(context, oldTokenPrefsName)) {
            add(AttributeUtils.createMigration(context, oldTokenPrefsName, oldTokenKey))
        } else {
            CrashLogger.instance.addBreadcrumb("$oldTokenPrefsName не найден, миграция не требуется")
        }

        // The legacy file is looked for under the no-backup directory first, and under the files
        // directory only when not found there.
        val oauthDataStoreDir = File(context.noBackupFilesDir, "datastore")
        val dsExists = oauthDataStoreDir.exists() &&
            File(oauthDataStoreDir, "ru.renritec.oauth.preferences_pb").exists()
        val dsExistsAlt = !dsExists && File(context.filesDir, "")
            .let { it.exists() && File(it, "ru.renritec.oauth.preferences_pb").exists() }
        if (dsExists || dsExistsAlt) {
            // The flag is true only below API level Q.
            add(OAuthPreferencesMigration(context, Build.VERSION.SDK_INT < Build.VERSION_CODES.Q))
        } else {
            CrashLogger.instance.addBreadcrumb("DataStore ru.renritec.oauth не найден, миграция не требуется")
        }
    }

    val dataStore = cache.getOrCreate("ru.renritec.plain.oauth", migrations)
    dataStore.data.awaitFirstValue()
    CoroutineFailure.endTrace("initDataStoreTrace")
    return dataStore
}
