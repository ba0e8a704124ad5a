package unnamed

import java.io.InputStream

/**
 * The InputStream StreamResultHandler hands on as the response body: ktor's JVM response
 * transformer wrapper, reading through to the channel's stream and closing it on close.
 */
class InputStreamAdapter(private val stream: InputStream) : InputStream() {
    override fun read(): Int = stream.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)

    override fun available(): Int = stream.available()

    override fun close() {
        super.close()
        stream.close()
    }
}
