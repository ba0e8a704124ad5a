/*
 * Registers service plugins and routes custom session commands to them. Registration rejects a
 * plugin whose commands overlap those already claimed. Content-provider plugins are also rejected
 * when their pluginId is already in use, and accepted ones go into both sets. The command and
 * button lists are rebuilt from plugins on every read. An incoming command goes to the first
 * plugin that claims it and runs in coroutineScope as a ListenableFuture.
 */
package ru.renritec.player.core.plugin

import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future
import ru.renritec.player.core.plugin.content.PlayerContentProviderPluginForService

/**
 * Менеджер плагинов.
 */
class PlayerPluginsManager(
    private val coroutineScope: CoroutineScope,
) {
    // Все плагины
    val plugins: MutableSet<PlayerServicePlugin> = mutableSetOf()

    /**
     * Thrown by addServicePlugin for every rejected registration.
     */
    class PluginBadConfigurationException(message: String? = null) : Exception(message)

    // Плагины поставщики медиа
    val contentPlugins: MutableSet<PlayerContentProviderPluginForService<*>> = mutableSetOf()

    /**
     * Добавляет плагины в сервис.
     */
    fun addServicePlugin(
        servicePlugin: PlayerPlugin,
    ) {
        // A null service plugin counts as misconfiguration, not as an optional feature.
        val plugin = servicePlugin.createServicePlugin() ?: throw PluginBadConfigurationException("You need to implement createServicePlugin() method")
        val supportedCommands = allSupportedCommands
        // If a registered plugin supports command "x" and the new one also lists "x", the new one
        // is rejected so dispatch stays unambiguous. Repeats inside one plugin's own list are not
        // checked.
        if (supportedCommands.any { plugin.getSupportedCommands().contains(it) }) {
            throw PluginBadConfigurationException()
        }
        if (plugin is PlayerContentProviderPluginForService<*>) {
            val pluginId = plugin.identifier.pluginId
            // PluginIds are compared only among content plugins; other plugins are not checked.
            if (contentPlugins.any { it.identifier.pluginId == pluginId }) {
                throw PluginBadConfigurationException()
            }
            this.plugins.add(plugin)
            contentPlugins.add(plugin)
        } else {
            this.plugins.add(plugin)
        }
    }

    /**
     * Собирает все поддерживаемые плагинами команды
     */
    val allSupportedCommands: List<SessionCommand>
        get() = this.plugins.flatMap { it.getSupportedCommands() }.toList()

    /**
     * Собирает все кнопки
     */
    val customCommandButtons: ImmutableList<CommandButton>
        get() = plugins
            .flatMap { it.getCustomCommandButtons() }
            .let { ImmutableList.copyOf(it) }

    /**
     * Получение команды с плеера
     */
    fun onReceiveCustomCommand(
        customCommand: SessionCommand,
    ): ListenableFuture<SessionResult>? {
        // Returns null when no plugin claims the command, so the caller must handle that case.
        return plugins.firstOrNull {
            it.getSupportedCommands().contains(customCommand)
        }?.let {
            // An exception from receiveCommand fails the returned future. Cancelling
            // coroutineScope cancels the future.
            coroutineScope.future {
                it.receiveCommand(customCommand)
            }
        }
    }
}
