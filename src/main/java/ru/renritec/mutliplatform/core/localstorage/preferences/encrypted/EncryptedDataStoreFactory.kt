/*
 * Builds a DataStore whose file contents are encrypted with an EncryptedFile's streaming AEAD.
 * Caller options are applied first, then the file is produced once. A wrapping serializer encrypts
 * on write and decrypts on read, while DataStore itself works on the underlying plain file.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.encrypted

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.security.crypto.EncryptedFile
import kotlinx.coroutines.CoroutineScope

internal fun <T> DataStoreFactory.createEncrypted(
    serializer: Serializer<T>,
    corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    migrations: List<DataMigration<T>>,
    scope: CoroutineScope,
    encryptionOptions: EncryptedDataStoreOptions.() -> Unit,
    produceFile: () -> EncryptedFile,
): DataStore<T> {
    val options = EncryptedDataStoreOptions().apply(encryptionOptions)

    // produceFile runs eagerly here, once per call.
    val encryptedFile = produceFile()
    val plainFile = encryptedFile.plainFile
    // Without explicit associated data the file name is used
    val associate = options.associatedData ?: plainFile.name.toByteArray()
    val encryptingSerializer = StreamingAeadEncryptingSerializer(
        delegate = serializer,
        streamingAead = encryptedFile.streamingAeadHandle,
        associatedData = associate,
    )
    // The same associated data must be used on every open of this file, or authenticated
    // decryption of existing contents fails.
    return create(
        serializer = encryptingSerializer,
        corruptionHandler = corruptionHandler,
        migrations = migrations,
        scope = scope,
    ) { plainFile }
}
