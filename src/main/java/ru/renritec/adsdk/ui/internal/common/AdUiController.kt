package ru.renritec.adsdk.ui.internal.common

import kotlinx.coroutines.CoroutineScope

/** An ad view's live state while it is shown: [onTick] every [periodMs] ms in [scope]; hidden, it stops. */
internal class AdUiController(
    override val scope: CoroutineScope,
    periodMs: Long,
    private val onTick: () -> Unit,
) : Ticker(periodMs) {

    override fun tick() = onTick()

    fun show() = start()

    fun hide() = stop()
}
