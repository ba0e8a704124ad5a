package unnamed

import java.io.File
import ru.ralveto.sdk.log.FileLogger

/**
 * Prepares the log file: resolves the directory path, ensures the directory exists and
 * creates a new file named by [FileLogger.createFilename] in it. Records in
 * [FileLogger.canSaveToFile] whether writing to file is possible and returns the file.
 */
class
LogFileCreator(private val logger: FileLogger, private val directory: String?) {
    suspend fun create(): File {
        val dir = File(logger.path.resolve())
        // A failed mkdirs only clears canSaveToFile; creating the file is still attempted.
        if (!dir.exists() && !dir.mkdirs()) {
            dir.toString()
            logger.canSaveToFile = false
        }
        val name = logger.createFilename()
        val file = File("$dir/$name")
        // This overwrites the flag above; an existing file, where createNewFile returns false,
        // still counts as writable.
        logger.canSaveToFile =
            try {
                file.createNewFile()
                true
            } catch (e: Exception) {
                e.message
                false
            }
        return file
    }
}
