/*
 * Client-side plugin base: init binds a CorePlayer before onInit runs, and onCustomCommand
 * forwards an action to processCommand only if customCommandsSupported lists it.
 */
package ru.renritec.player.core.plugin

import android.os.Bundle
import kotlin.properties.Delegates
import ru.renritec.player.core.player.CorePlayer

abstract class PlayerClientPlugin {

    /**
     * Reading this before init throws IllegalStateException.
     */
    protected var player: CorePlayer by Delegates.notNull()
        private set

    fun init(corePlayer: CorePlayer) {
        player = corePlayer
        onInit(corePlayer)
    }

    protected open fun onInit(corePlayer: CorePlayer) = Unit

    internal fun onCustomCommand(action: String, args: Bundle) {
        if (customCommandsSupported().contains(action)) {
            processCommand(action, args)
        }
    }

    protected open fun customCommandsSupported(): List<String> = emptyList()

    protected open fun processCommand(action: String, args: Bundle) = Unit
}
