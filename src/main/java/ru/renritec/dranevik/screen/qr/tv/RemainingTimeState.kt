package ru.renritec.dranevik.screen.qr.tv

import kotlinx.coroutines.flow.StateFlow

/**
 * Значение "время до истечения QR-кода"
 */
@JvmInline
value class RemainingTimeState(
    val time: StateFlow<String>
)
