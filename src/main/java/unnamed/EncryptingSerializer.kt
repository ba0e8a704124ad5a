/*
 * Adapts a StreamCodec into a DataStore Serializer whose bytes are encrypted with a Tink
 * StreamingAead bound to fixed associated data. Reads decrypt the input before the codec parses
 * it, and writes pass the codec's output through an encrypting stream.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.crypto.tink.StreamingAead
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

class EncryptingSerializer<T>(
    private val delegate: StreamCodec<T>,
    private val streamCipher: StreamingAead,
    private val associatedData: ByteArray,
) : Serializer<T> {
    override val defaultValue: T
        get() = BufferUtil.emptyValue()

    override suspend fun readFrom(input: InputStream): T {
        val wrappedInput = streamCipher.newDecryptingStream(input, associatedData)
        return try {
            delegate.readFrom(wrappedInput)
        } catch (e: GeneralSecurityException) {
            // Authentication failures become CorruptionException, the type DataStore treats as
            // corrupted data.
            throw CorruptionException("Ошибка расшифровки DataStore", e)
        } finally {
            wrappedInput.close()
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        val wrappedOutput = streamCipher.newEncryptingStream(output, associatedData)
        // Closing the encrypting stream writes its final segment; without it the ciphertext would
        // be incomplete.
        wrappedOutput.use { delegate.writeTo(t, it) }
    }
}
