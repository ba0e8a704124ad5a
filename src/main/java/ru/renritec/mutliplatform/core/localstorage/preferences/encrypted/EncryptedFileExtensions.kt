/*
 * Exposes the file and streaming AEAD held inside an EncryptedFile so the encrypted DataStore
 * factory can use them directly.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.encrypted

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.file
import androidx.security.crypto.streamingAead
import com.google.crypto.tink.StreamingAead
import java.io.File

internal val EncryptedFile.plainFile: File
    get() = this.file

internal val EncryptedFile.streamingAeadHandle: StreamingAead
    get() = this.streamingAead
