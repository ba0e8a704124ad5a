/*
 * Turns pushPlayerSize calls into emissions on playerSizeFlow, launching each emit in the
 * application scope so that callers never suspend.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeProvider.PlayerSize

internal class PlayerSizeProviderImpl(
    private val applicationScope: CoroutineScope
) : PlayerSizeListener {

    /**
     * Has no replay, so a size pushed before any collector subscribes is lost, and emit suspends
     * until every current collector takes it.
     */
    private val sharedFlow = MutableSharedFlow<PlayerSize>()

    override val playerSizeFlow: Flow<PlayerSize> = sharedFlow.asSharedFlow()

    override fun pushPlayerSize(playerSize: PlayerSize) {
        applicationScope.launch {
            sharedFlow.emit(playerSize)
        }
    }
}
