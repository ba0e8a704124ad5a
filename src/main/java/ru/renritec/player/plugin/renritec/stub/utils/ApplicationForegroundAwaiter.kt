package ru.renritec.player.plugin.renritec.stub.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.flow.first

/**
 * Класс для ожидания перехода приложения на передний план.
 */
internal class ApplicationForegroundAwaiter {
    /**
     * прослушиваем переходы состояния приложения и когда приложение вышло из бэкграунда,
     * получаем сигнал из [currentState] и продолжаем выполнение корутины.
     */
    suspend fun awaitResumeToApplicationIfNeeded() {
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // Returns at once if the app is already resumed. Otherwise it suspends until the process
        // lifecycle reports RESUMED, and cancelling the coroutine ends the wait.
        if (processLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
            processLifecycleOwner
                .lifecycle
                .currentStateFlow
                .first { state -> state == Lifecycle.State.RESUMED }
        }
    }
}
