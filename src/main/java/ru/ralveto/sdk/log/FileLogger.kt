/*
 * Writes log lines to a timestamped text file in a "logs" folder under the app's external files
 * directory, off the calling thread. Construction starts creating the file in the background, and
 * getLogFile caches it in logFile so later calls reuse the same file. Each d or e call launches a
 * coroutine that appends the tag, a priority marker, the message and any stack trace. It writes
 * only when canSaveToFile was set by a successful creation.
 */
package ru.ralveto.sdk.log

import android.content.Context
import android.os.Environment
import android.text.format.DateFormat
import android.util.Log
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileLogger(val context: Context) : ILogger {
   // Путь до файла куда пишутся логи
   var path: Deferred<File?>
   @JvmField
   var logFile: File? = null
   private val scope = CoroutineScope(Dispatchers.Default)
   @JvmField
   var canSaveToFile = false

   init {
      // Starts file creation at construction so the first log call usually finds the file ready.
      path = scope.async {
         getLogFile(GidLogger.DEFAULT_TAG)
      }
   }

   /**
    * The name has one-second resolution, so two loggers created in the same second get the same
    * name.
    */
   fun createFilename() = DateFormat.format(
      "yyyy-MM-dd-HH-mm-ss",
      System.currentTimeMillis()
   ).toString() + "-log.txt"

   private suspend fun createLogFile(tag: String) =
      withContext(Dispatchers.IO) {
         val externalStorageIsWritable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
         val dir = File(
            context.getExternalFilesDir(
               null
            ),
            "logs"
         )
            .apply { mkdirs() }

         val filename = createFilename()
         File(dir, filename).also {
            try {
               // Stays false if the file already exists or external storage is not mounted, and
               // that silently turns off all writing.
               canSaveToFile = it.createNewFile() && externalStorageIsWritable
            } catch (e: Exception) {
               Log.e("GID_SDK", "file log creating error", e)
            }
         }
      }

   suspend fun getLogFile(tag: String): File =
      logFile
         ?: createLogFile(tag).also { logFile = it }

   /**
    * Only Log.ERROR maps to "/E". For example, a DEBUG call with tag GID_SDK writes "GID_SDK/D:
    * message".
    */
   fun getPriority(priority: Int) =
      when (priority) {
         Log.ERROR -> "/E"
         else -> "/D"
      }

   private fun logToFile(
      priority: Int,
      tag: String,
      message: String?,
      error: Throwable? = null
   ) {
      scope.launch {
         withContext(Dispatchers.IO) {
            try {
               getLogFile(tag)?.let { file ->
                  if (canSaveToFile) {
                     // Opens the file in append mode, so each call adds to it rather than
                     // replacing it.
                     FileWriter(file, true).use { fileWriter ->
                        val line = "$tag${getPriority(priority)}: $message \n"
                        fileWriter.appendLine(line)
                        error?.run {
                           fileWriter.appendLine("${toString()} \n")
                           stackTrace.forEach {
                              fileWriter.appendLine("$it \n")
                           }
                        }
                        // The separator marks the end of one entry, including its stack trace.
                        fileWriter.appendLine("-------------------------\n")
                     }
                  }
               }
            } catch (e: Exception) {
               // Write failures go only to logcat and are not rethrown.
               Log.e(tag, "file logging error", e)
            }
         }
      }
   }

   override fun d(tag: String, message: String) {
      logToFile(Log.DEBUG, tag, message)
   }

   override fun e(tag: String, message: String) {
      logToFile(Log.ERROR, tag, message)
   }

   override fun e(tag: String, message: String, error: Throwable) {
      logToFile(Log.ERROR, tag, message, error)
   }

}
