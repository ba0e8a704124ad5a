package ru.rustore.sdk.executor

import java.util.concurrent.Future

/**
 * Runs the SDK's commands off the caller's thread ([DefaultExecutor] puts them in a thread pool).
 */
interface TaskExecutor {
    fun <R> execute(command: () -> R): Future<R>
}
