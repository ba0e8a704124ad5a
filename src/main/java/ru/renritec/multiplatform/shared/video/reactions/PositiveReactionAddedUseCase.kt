/*
 * Records a like as a rate-us trigger only when the player is not in shorts mode; with no data
 * source injected the call does nothing.
 */
package ru.renritec.multiplatform.shared.video.reactions

import ru.renritec.common.rateus.RateUsTriggersMemoryDataSource
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class PositiveReactionAddedUseCase(
    private val renritecPlayerEventsHolder: RenritecPlayerEventsHolder,
    private val rateUsTriggersMemoryDataSource: RateUsTriggersMemoryDataSource?,
) {
    operator fun invoke() {
        // A null shorts-mode value counts as not shorts.
        if (renritecPlayerEventsHolder.isShortsMode.value != true) {
            rateUsTriggersMemoryDataSource?.onLikeVideo()
        }
    }
}
