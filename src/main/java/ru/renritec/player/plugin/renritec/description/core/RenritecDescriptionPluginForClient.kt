package ru.renritec.player.plugin.renritec.description.core

import androidx.media3.common.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.activityfreezer.RenritecPlayerActivityFreezerForClient

class RenritecDescriptionPluginForClient : MediaSessionPlayerClientPlugin(), Player.Listener {

    /**
     * Must be assigned before observeOnExpandScreens starts collecting, or the first freeze or
     * unfreeze throws.
     */
    private lateinit var freezer: RenritecPlayerActivityFreezerForClient

    // The activity stays frozen while at least one expand screen is shown.
    internal suspend fun observeOnExpandScreens(expandScreens: Iterable<Flow<Boolean>>) {
        // Nothing is emitted until every expand-screen flow has produced at least one value.
        combine(expandScreens) { states -> states.any { it } }
            .collectLatest { isExpand ->
                if (isExpand) {
                    freezer.freeze()
                } else {
                    freezer.unfreeze()
                }
            }
    }
}
