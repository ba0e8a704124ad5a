/*
 * Queues navigation commands in LiveData so they reach the observer only while its lifecycle owner
 * is active, delivering everything gathered meanwhile as one list.
 */
package ru.renritec.dranevik.navigation.router

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Буфер команд, что выполняет команды после паузы экрана
 */
class LifecycleCommandBuffer {
    val buffer = MutableLiveData<List<NavCommand>?>()

    fun observe(
        lifecycleOwner: LifecycleOwner,
        observer: (List<NavCommand>) -> Unit,
    ) {
        buffer.observe(lifecycleOwner) {
            if (it != null) {
                observer(it)
                // Clearing after delivery stops the same commands from running again; the null
                // dispatch this causes is skipped by the check above.
                this.buffer.value = null
            }
        }
    }

    fun executeCommand(vararg commands: NavCommand) {
        // Appends rather than replaces, so two calls made while the owner is stopped arrive as one
        // two-element list.
        buffer.value = (buffer.value.orEmpty()) + commands
    }
}
