// Player-controls analytics events sent with track; written from its caller PlayerControlsOldAnalyticsTracker.
package ru.renritec.player.plugin.renritec.playeroldananytics.playercontrols

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

/**
 * Player-controls events that carry no params, unlike [PlayerControlsOldAnalyticsEvents].
 */
internal sealed class PlayerControlsEvent(name: String) : AnalyticsEvent(name = name, action = null) {

    /** The video was played to its end. It carries no media id. */
    object PlaybackEnded : PlayerControlsEvent("player_end")
}

/** Sends [event] through this manager with no extra params. */
internal fun IAnalyticsManager.track(event: PlayerControlsEvent) = sendEvent(event)
