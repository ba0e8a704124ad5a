/*
 * Builds a Preferences DataStore backed by an EncryptedFile in the app's no-backup directory.
 * getEncryptedPreferenceDataStore passes the migrations and a lazy file producer to
 * createEncrypted. When the producer runs, it creates the datastore folder if missing, obtains the
 * AES256-GCM master key and wraps the file in EncryptedFile.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys

import java.io.File

import ru.renritec.mutliplatform.core.localstorage.preferences.encrypted.createEncrypted

public fun getEncryptedPreferenceDataStore(
    context: Application,
    name: String,
    migrations: List<DataMigration<Preferences>>,
): DataStore<Preferences> {
    return PreferenceDataStoreFactory.createEncrypted(
        migrations = migrations,
        produceFile = { context.createEncryptedFile(name) }
    )
}

private fun Context.createEncryptedFile(
    fileName: String
): EncryptedFile {
    val file = noBackupPreferencesDataStoreFile(fileName)
    // getOrCreate returns the alias of a key held in the Android Keystore and generates the key on
    // first use.
    val masterKeys = MasterKeys.getOrCreate(
        MasterKeys.AES256_GCM_SPEC
    )
    return EncryptedFile.Builder(
        file,
        this,
        masterKeys,
        EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
    ).build()
}

private fun Context.noBackupPreferencesDataStoreFile(fileName: String): File {
    val noBackupFolder = File(noBackupFilesDir, "datastore")
    if(!noBackupFolder.exists()) {
        noBackupFolder.mkdirs()
    }
    // For fileName "settings" this yields noBackupFilesDir/datastore/settings.preferences_pb.
    return File(noBackupFolder, "$fileName.preferences_pb")
}
