package ru.renritec.core.managers

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Создаёт [ToastManager] для указанного контекста.
 *
 * Все операции с Toast выполняются на главном потоке.
 *
 * @param applicationContext Контекст для создания Toast-сообщений.
 * @param applicationScope Скоуп на уровне приложения
 * @return Реализация ToastManager.
 * @see [ToastManagerImpl]
 */
fun ToastManager(
    applicationContext: Context,
    applicationScope: CoroutineScope
): ToastManager {
    // Each call builds a new instance; nothing here caches or shares it.
    return ToastManagerImpl(applicationContext, applicationScope)
}
