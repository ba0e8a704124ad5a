package ru.renritec.mutliplatform.core.localstorage.preferences.encrypted

import androidx.datastore.core.Serializer
import com.google.crypto.tink.StreamingAead
import java.io.InputStream
import java.io.OutputStream

/**
 * Keeps delegate's bytes on disk as streaming-AEAD ciphertext bound to associatedData.
 */
internal class StreamingAeadEncryptingSerializer<T>(
    private val delegate: Serializer<T>,
    private val streamingAead: StreamingAead,
    private val associatedData: ByteArray,
) : Serializer<T> {
    override val defaultValue: T
        get() = delegate.defaultValue

    override suspend fun readFrom(input: InputStream): T =
        delegate.readFrom(streamingAead.newDecryptingStream(input, associatedData))

    override suspend fun writeTo(t: T, output: OutputStream) {
        val encrypting = streamingAead.newEncryptingStream(output, associatedData)
        delegate.writeTo(t, encrypting)
        // Closing writes the last segment and its tag.
        encrypting.close()
    }
}
