package unnamed

import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock

class FileLockAcquirer {

    /**
     * Пытается взять исключительную блокировку файла с бэкоффом
     * при `EDEADLK` («Resource deadlock would occur»).
     * @param file Файл для блокировки.
     * @return Захваченный [FileLock].
     * @throws IOException При других ошибках или исчерпании попыток.
     */
    suspend fun acquireFileLock(file: FileOutputStream): FileLock {
        // Waits of 10, 20, 40 … up to 40960 ms, which is 13 waits and about 82 s in total, while
        // the delay stays at or below 60000 ms.
        var delayMillis = 10L
        val maxDelayMillis = 1500L * 40
        while (delayMillis <= maxDelayMillis) {
            try {
                return file.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                val message = e.message
                // Only the deadlock message is retried. A null message or any other IOException is
                // rethrown.
                if (message == null || !message.contains("Resource deadlock would occur", false)) {
                    throw e
                }
                kotlinx.coroutines.delay(delayMillis)
                delayMillis *= 2
            }
        }
        // This last attempt is made after the retries run out, and any IOException from it
        // propagates.
        return file.channel.lock(0L, Long.MAX_VALUE, false)
    }
}
