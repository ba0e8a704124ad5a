/*
 * Buffers request and response log text and writes each to the HttpLogger at most once, with
 * response output waiting until the request has been flushed. Two volatile int flags are switched
 * from 0 to 1 by compare-and-swap, using field offsets found when the class loads, which makes
 * each flush one-shot. requestLock is completed by flushRequest and joined by flushResponse and
 * logLine; appendResponse waits on responseLock.
 */
package unnamed

internal class RequestResponseLogger(
    private val logger: HttpLogger,
) {
    private val requestBuffer = StringBuilder()
    /**
     * Job used as a latch: once completed, it releases every coroutine joined on it.
     */
    private val requestLock = CoroutineLauncher.newJob()

    private val responseBuffer = StringBuilder()
    private val responseLock = CoroutineLauncher.newJob()

    @Volatile
    private var requestLogged = 0
    @Volatile
    private var responseLogged = 0

    // Logs the collected request once, then releases anyone waiting on the request lock
    fun flushRequest() {
        val lock = requestLock
        // Only the first call moves requestLogged from 0 to 1; later or concurrent calls return
        // without logging.
        if (!UnsafeHolder.unsafe.compareAndSwapInt(
                this,
                requestLoggedOffset,
                0,
                1
            )
        ) {
            return
        }

        try {
            // Trimming means a buffer holding only newlines logs nothing.
            val request = requestBuffer.toString().trim()
            if (request.isNotEmpty()) {
                logger.log(request)
            }
        } finally {
            // Completed in finally, so waiters are released even if logging throws.
            lock.complete()
        }
    }

    suspend fun flushResponse() {
        if (!UnsafeHolder.unsafe.compareAndSwapInt(
                this,
                responseLoggedOffset,
                0,
                1
            )
        ) {
            return
        }

        // Waits for the request flush, so request text reaches the logger before response text.
        requestLock.join()
        val sb = responseBuffer.toString().trim()
        if (sb.isNotEmpty()) {
            logger.log(sb)
        }
    }

    /**
     * Each line is trimmed and ended with a newline; flushRequest trims off the last trailing
     * newline.
     */
    fun logRequestLine(line: String) {
        requestBuffer
            .append(line.trim())
            .append('\n')
    }
    suspend fun appendResponse(line: String) {
        responseLock.join()
        responseBuffer.append(line)
    }

    suspend fun logLine(line: String) {
        requestLock.join()
        logger.log(line.trim())
    }

    companion object {
        private val requestLoggedOffset: Long
        private val responseLoggedOffset: Long

        init {
            val unsafe = UnsafeHolder.unsafe
            // The names must match the declared fields exactly: getDeclaredField throws if one is
            // missing, and compareAndSwapInt writes at these offsets.
            requestLoggedOffset =
                unsafe.objectFieldOffset(RequestResponseLogger::class.java.getDeclaredField("requestLogged"))
            responseLoggedOffset =
                unsafe.objectFieldOffset(RequestResponseLogger::class.java.getDeclaredField("responseLogged"))
        }
    }
}
