package unnamed

import java.io.InputStream
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

internal class StreamCodec : Codec {

    override fun emptyValue(): Any {
        val value = BufferUtil.createDefault()
        return value
    }

    override suspend fun readFrom(stream: InputStream): Any {
        val source = stream.source()

        // use closes the reader even when readValue throws.
        val result = SourceReader(source).use { reader ->
            return@use IoKt.readValue(reader)
        }

        return result
    }

    override suspend fun writeTo(value: Any, stream: OutputStream) {
        val bufferedSink = stream.sink().buffer()

        // Closing the buffered sink flushes it, so bytes still in the buffer reach the stream.
        bufferedSink.use { sink ->
            IoKt.writeValue(value, sink)
        }

    }
}
