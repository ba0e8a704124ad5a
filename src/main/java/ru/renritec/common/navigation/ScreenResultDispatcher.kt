/*
 * Factory function named like its type; returns ScreenResultDispatcherImpl bound to scope.
 */
package ru.renritec.common.navigation

import kotlinx.coroutines.CoroutineScope

fun ScreenResultDispatcher(scope: CoroutineScope): ScreenResultDispatcher {
    return ScreenResultDispatcherImpl(scope)
}
