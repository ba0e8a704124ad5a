package ru.renritec.player.mediasession.plugins.player

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.mediasession.MediaSessionPlayer
import kotlin.properties.Delegates

/**
 * Поддерживает SessionCommand. Управление плеером только через sessionCommand
 */
abstract class MediaSessionPlayerClientPlugin {
    /**
     * Delegates.notNull throws IllegalStateException if read before init assigns it, so player and
     * playerScope are usable from onInit onward.
     */
    var player: MediaSessionPlayer by Delegates.notNull()
    var playerScope: CoroutineScope by Delegates.notNull()

    /** The player this plugin was initialised with; throws before init, as [player] does. */
    fun requirePlayer(): MediaSessionPlayer = player

    /**
     * Обрабатываемые плагином команды.
     */
    open val supportedCommands: List<String> = emptyList()

    /**
     * Вызывается при инициализации плагина.
     */
    open fun onInit(player: MediaSessionPlayer) = Unit

    /**
     * Вызывается при уничтожении плагина.
     */
    open fun release() = Unit

    /**
     * Вызывается при получении команды для которой указанный плагин зарегистрирован как обрабатывающий.
     */
    open fun processCommand(action: String, args: Bundle) = Unit

    /**
     * Передаёт команду в [processCommand], если она есть в списке [supportedCommands].
     */
    internal fun onCustomCommand(action: String, args: Bundle) {
        // A command outside supportedCommands is dropped without error; the default empty list
        // ignores every command.
        if (supportedCommands.contains(action)) {
            processCommand(action, args)
        }
    }

    /**
     * Both fields are assigned before onInit runs, so overrides of onInit can already read player
     * and playerScope.
     */
    internal fun init(player: MediaSessionPlayer) {
        this.player = player
        this.playerScope = player.getPlayerScope()
        onInit(player)
    }
}
