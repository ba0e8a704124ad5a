package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Помечает кнопку как зажатую и блокирует [state] с приоритетом
 * [MutatePriority.PreventUserInput]. Если по завершении (в том числе при ошибке)
 * блокировка ещё держится, дожидается нужного значения [isLongPressed].
 */
class LongPressLockCoroutine(
    val isLongPressed: MutableStateFlow<Boolean>,
    val state: LongPressLockState,
) {
    suspend operator fun invoke() {
        try {
            // The flag is set before locking, so it is already true while lock suspends.
            this.isLongPressed.value = true
            this.state.lock(MutatePriority.PreventUserInput)
        } finally {
            if (state.isLocked()) {
                // Suspends until the press is released or the lock is freed; returns at once if
                // either already holds.
                isLongPressed.first { pressed -> !pressed || !state.isLocked() }
            }
        }
    }
}
