package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.delay

/**
 * Time delay before first auth-operation.
 */
internal const val INIT_OPERATIONS_DELAY_MS = 300L

/**
 * Maximum retry count.
 */
internal const val MAX_RETRY_COUNT = 5

/**
 * Runs suspend [block] after a delay of [INIT_OPERATIONS_DELAY_MS].
 */
internal suspend fun <T> executeWithDelay(block: suspend () -> T): T {
    // Suspends without blocking the thread; cancellation during the wait means block never runs.
    delay(INIT_OPERATIONS_DELAY_MS)
    return block()
}
