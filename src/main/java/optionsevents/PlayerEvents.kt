package optionsevents

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent

/**
 * Player events of the options-based analytics source (written from CvidResolverDelegate, which
 * renews the cvid when the player's options are dismissed).
 */
sealed class PlayerEvents : SourceEvent {

    data object OptionsDismissed : PlayerEvents()
}
