package ru.renritec.player.core.plugin

import kotlin.properties.Delegates
import ru.renritec.player.core.PlaybackService

abstract class PlayerServicePlugin : PlayerServiceCommandReceiver {

    /**
     * Reading this before it is assigned throws IllegalStateException.
     */
    private var playbackService: PlaybackService by Delegates.notNull()

}
