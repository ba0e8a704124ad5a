/*
 * Supplies the DataStore migrations that copy stored authorization entries out of two encrypted
 * SharedPreferences files into Preferences DataStore. getTokenDataStoreMigrations names each file
 * and the one key to take from it, and addEncryptedMigration records a breadcrumb and appends the
 * migration that createSingleEncryptedSharedPreferencesMigration builds.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.migrations

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.migrations.createSingleEncryptedSharedPreferencesMigration

fun getTokenDataStoreMigrations(context: Application): List<DataMigration<Preferences>> {
    // Always uses the PROD postfix, so the names read are "ru.renritec.oauth" and "token_storage"
    // plus that postfix.
    val environmentPostfix = Environment.PROD.postfix
    return buildList {
        // The oauth file is added before the token_storage file, so it comes first in the returned
        // list.
        addEncryptedMigration(
            context = context,
            sharedPreferencesName = "ru.renritec.oauth$environmentPostfix",
            keyName = "authorized_user_key",
        )
        addEncryptedMigration(
            context = context,
            sharedPreferencesName = "token_storage$environmentPostfix",
            keyName = "token_key",
        )
    }
}

/**
 * The breadcrumb marks that the migration was put into the list, not that it ran or succeeded.
 */
fun MutableList<DataMigration<Preferences>>.addEncryptedMigration(
    context: Context,
    sharedPreferencesName: String,
    keyName: String,
) {
    ExceptionLogger.addBreadcrumb("TokenDataStore: миграция $sharedPreferencesName добавлена")
    add(
        createSingleEncryptedSharedPreferencesMigration(context, sharedPreferencesName, setOf(keyName))
    )
}
