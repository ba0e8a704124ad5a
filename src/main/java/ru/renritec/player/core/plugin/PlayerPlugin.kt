package ru.renritec.player.core.plugin

/**
 * A player plugin as the service installs it: the service half it creates, or null.
 */
interface PlayerPlugin {
    fun createServicePlugin(): PlayerServicePlugin?
}
