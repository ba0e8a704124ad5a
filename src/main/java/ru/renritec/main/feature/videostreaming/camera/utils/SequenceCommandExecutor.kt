/*
 * Each call to execute launches a coroutine that takes a shared mutex, so handler calls never
 * overlap. The execute call itself returns without waiting.
 */
package ru.renritec.main.feature.videostreaming.camera.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SequenceCommandExecutor<T>(
    private val coroutineScope: CoroutineScope,
    private val commandHandler: suspend (T) -> Unit
) {
    private val mutex: Mutex = Mutex()

    fun execute(command: T) {
        coroutineScope.launch {
            mutex.withLock {
                commandHandler(command)
            }
        }
    }
}
