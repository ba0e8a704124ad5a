/*
 * Turns changes to one file into a cold stream of Unit signals: each collection registers a
 * name-matching listener on a FileWatcher shared per canonical parent directory path, emits once
 * right away, then once per matching callback. Watchers live in FileWatcher.REGISTRY and are
 * created, started, removed and stopped under FileWatcher.LOCK, so the first collector for a
 * directory starts watching and the last one to finish stops it.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

public class FileObserverFlow(private val file: File) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        callbackFlow<Unit> {
            val parentDir = file.parentFile
            val path = parentDir.canonicalFile.path

            val fileListener = object : OneArgFunction {
                override fun invoke(fileName: Any?): Any? {
                    // Any callback whose name differs from this file's name, such as a sibling
                    // file in the same directory, emits nothing.
                    if (fileName == file.name) trySendBlocking(Unit)
                    return Unit
                }
            }
            synchronized(FileWatcher.LOCK) {
                val fileWatcher = FileWatcher.REGISTRY.getOrPut(path) {
                    FileWatcher(path)
                } as FileWatcher
                fileWatcher.listeners.add(fileListener)

                // Only the listener that brings the count to one starts the watcher; later
                // collectors reuse it.
                if (fileWatcher.listeners.count() == 1) {
                    fileWatcher.startWatching()
                }
            }

            // Initial emission so collectors read the current file state right away
            send(Unit)

            awaitClose {
                val fileWatcher = FileWatcher.REGISTRY[path] as FileWatcher? ?: return@awaitClose
                synchronized(FileWatcher.LOCK) {
                    fileWatcher.listeners.remove(fileListener)
                    if (fileWatcher.listeners.isEmpty()) {
                        FileWatcher.REGISTRY.remove(path)
                        fileWatcher.stopWatching()
                    }
                }
            }
        }.collect(collector)
    }

}
