package ru.rustore.sdk.executor

import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

/**
 * Исполнитель задач [TaskExecutor] по умолчанию в SDK
 *
 * Поставляет команды в пул потоков
 */
object DefaultExecutor : TaskExecutor {

    /**
     * Пул потоков, ленивая инициализация
     */
    private val threadPool: ThreadPoolExecutor by lazy {
        // The cached pool creates threads on demand and reuses idle ones, and this factory returns
        // a ThreadPoolExecutor, so the cast holds.
        Executors.newCachedThreadPool() as ThreadPoolExecutor
    }

    override fun <R> execute(command: () -> R): Future<R> {
        return threadPool.submit(CommandTask(command))
    }
}
