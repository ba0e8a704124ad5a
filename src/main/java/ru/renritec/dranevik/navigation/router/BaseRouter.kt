/*
 * Lets subclasses issue navigation actions as functions of a NavHostController. The actions are
 * queued in a lifecycle-aware buffer, and the screen drains that buffer through observe.
 */
package ru.renritec.dranevik.navigation.router

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController

/**
 * Базовый роутер
 */
open class BaseRouter {
    private val commandBuffer = LifecycleCommandBuffer()

    fun observe(
        lifecycleOwner: LifecycleOwner,
        observer: (List<NavCommand>) -> Unit,
    ) {
        commandBuffer.observe(lifecycleOwner, observer)
    }

    /**
     * Wraps the lambda in an anonymous NavCommand, since the buffer only accepts that interface
     * type.
     */
    protected fun executeNavCommand(command: (NavHostController) -> Unit) {
        commandBuffer.executeCommand(
            object : NavCommand {
                override fun invoke(p1: NavHostController) = command(p1)
            }
        )
    }
}
