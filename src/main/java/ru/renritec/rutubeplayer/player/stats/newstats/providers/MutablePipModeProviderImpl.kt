/*
 * Relays picture-in-picture flags passed to pushPipMode to collectors of isPipModeFlow, emitting
 * each one from a coroutine launched in the application scope.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class MutablePipModeProviderImpl(
    private val applicationScope: CoroutineScope
) : MutablePipModeProvider {

    /**
     * Has no replay or buffer, so values pushed while nobody collects are lost.
     */
    private val sharedFlow = MutableSharedFlow<Boolean>()

    override fun isPipModeFlow(): Flow<Boolean> = sharedFlow.asSharedFlow()

    fun pushPipMode(value: Boolean) {
        applicationScope.launch {
            sharedFlow.emit(value)
        }
    }
}
