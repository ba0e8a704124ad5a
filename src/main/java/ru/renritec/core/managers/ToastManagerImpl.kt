package ru.renritec.core.managers

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Реализация [ToastManager], использующая applicationContext.
 *
 * Toast отображается через applicationContext, что делает его независимым
 * от жизненного цикла Fragment/Activity.
 *
 * @param applicationContext Application Context для создания Toast.
 * @param applicationScope Скоуп на уровне приложения, в котором Toast показывается на главном потоке.
 */
internal class ToastManagerImpl(
    private val applicationContext: Context,
    private val applicationScope: CoroutineScope
) : ToastManager {
    override fun show(
        message: String,
        duration: Int
    ) {
        // Main.immediate shows the Toast at once if already on the main thread and posts it there
        // otherwise, so callers may use any thread.
        applicationScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(applicationContext, message, duration).show()
        }
    }

    override fun show(
        messageResId: Int,
        duration: Int
    ) {
        // The string resource is resolved on the caller's thread, before the switch to main.
        val message = applicationContext.getString(messageResId)
        show(message, duration)
    }
}
