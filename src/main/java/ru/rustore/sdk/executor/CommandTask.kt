package ru.rustore.sdk.executor

import java.util.concurrent.Callable

/**
 * A command handed to a thread pool; its result (or what it throws) becomes the future's.
 */
internal class CommandTask<R>(private val command: () -> R) : Callable<R> {
    override fun call(): R = command()
}
