/*
 * Adapts the DataStore Preferences serializer to plain java.io streams. Each stream is wrapped in
 * an Okio buffered source or sink, and the default value comes straight from
 * PreferencesSerializer.
 */
package unnamed

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.InputStream
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

internal class StreamCodec : Serializer<Preferences> {

    override val defaultValue: Preferences
        get() {
        val value = PreferencesSerializer.defaultValue
        return value
    }

    override suspend fun readFrom(stream: InputStream): Preferences {
        val source = stream.source()

        // use closes the buffered source, and with it the input stream, even when parsing throws.
        val result = source.buffer().use { reader ->
            return@use PreferencesSerializer.readFrom(reader)
        }

        return result
    }

    override suspend fun writeTo(value: Preferences, stream: OutputStream) {
        val bufferedSink = stream.sink().buffer()

        // Closing the sink through use flushes the buffered bytes to the stream. Without that, the
        // written preferences could stay in the buffer.
        bufferedSink.use { sink ->
            PreferencesSerializer.writeTo(value, sink)
        }

    }
}
