/*
 * Passes a lifecycle event as a screen result, with a success flag defaulting to true.
 */
package ru.renritec.common.navigation.results

import androidx.lifecycle.Lifecycle
import ru.renritec.common.navigation.ScreenResultDispatcher

data class PausingDialogOverPlayerLifeEvent(
    @JvmField val lifecycleEvent: Lifecycle.Event,
    @JvmField val success: Boolean = true,
) : ScreenResultDispatcher.Result
