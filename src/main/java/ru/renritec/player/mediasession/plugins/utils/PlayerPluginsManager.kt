/*
 * Keeps the plugins registered for one side, client or service, chosen once by managingType, along
 * with the commands they declare and the subset that are content plugins. addPlugin asks the
 * plugin for that side's instance and runs the conflict checks before it writes to any set, so a
 * rejected plugin leaves no trace. release tears everything down and empties the sets, after which
 * plugins can be added again. Subclasses read the public sets to dispatch work.
 */
package ru.renritec.player.mediasession.plugins.utils

import androidx.media3.session.SessionCommand
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPluginsInstaller
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentClientPlugin as ContentPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentServicePlugin as ContentPlayerServicePlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

internal abstract class PlayerPluginsManager(
    private val managingType: ManagingType
) : MediaSessionPlayerPluginsInstaller {
    /**
     * LinkedHashSet keeps registration order, so a scan over these sets meets earlier plugins
     * first, and adding an equal element again is ignored.
     */
    val clientPlugins = LinkedHashSet<MediaSessionPlayerClientPlugin>()
    val clientContentPlugins = LinkedHashSet<ContentPlayerClientPlugin<*>>()
    val clientCommands = LinkedHashSet<String>()
    val servicePlugins = LinkedHashSet<MediaSessionPlayerServicePlugin>()
    val serviceContentPlugins = LinkedHashSet<ContentPlayerServicePlugin<*>>()
    val serviceCommands = LinkedHashSet<SessionCommand>()

    override fun addPlugin(plugin: MediaSessionPlayerPlugin) {
        when (managingType) {
            ManagingType.CLIENT -> {
                // A null from the factory means the plugin has no implementation for this side,
                // which is treated as a configuration error.
                val clientPlugin = plugin.createClientPlugin()
                    ?: throw MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException("You need to implement createClientPlugin() method")

                // котракты по pluginId
                val clientContentPlugin = clientPlugin as? ContentPlayerClientPlugin<*>
                // The client pluginId is compared only against serviceContentPlugins, and client
                // commands are added without an overlap check.
                if (clientContentPlugin != null && serviceContentPlugins.isNotEmpty()) {
                    val hasConflict = serviceContentPlugins.any { servicePlugin ->
                        servicePlugin.pluginId == clientContentPlugin.pluginId
                    }
                    if (hasConflict) {
                        throw MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException("PluginId for ${clientPlugin::class.java} is reserved by other plugin")
                    }
                }

                clientPlugins.add(clientPlugin)
                clientCommands.addAll(clientPlugin.supportedCommands)
                if (clientContentPlugin != null) {
                    clientContentPlugins.add(clientContentPlugin)
                }
            }
            ManagingType.SERVICE -> {
                val servicePlugin = plugin.createServicePlugin()
                    ?: throw MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException("You need to implement createServicePlugin() method")

                // котракты по pluginId
                val servicePlugin2 = servicePlugin as? ContentPlayerServicePlugin<*>
                // A conflict is any registered command that the new plugin also declares, or, for
                // a content plugin, a pluginId already taken. Example: plugin A registered command
                // X; plugin B declaring X and Y throws here, and neither X nor Y is added.
                val hasConflict = serviceCommands.any {
                    servicePlugin.supportedCommands.contains(it)
                } || servicePlugin2 != null && serviceContentPlugins.isNotEmpty() && serviceContentPlugins.any {
                    it.pluginId == servicePlugin2.pluginId
                }
                if (hasConflict) {
                    throw MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException("Command or pluginId for ${servicePlugin::class.java} is reserved by other plugin")
                }

                servicePlugins.add(servicePlugin)
                serviceCommands.addAll(servicePlugin.supportedCommands)
                if (servicePlugin2 != null) {
                    serviceContentPlugins.add(servicePlugin2)
                }
            }
        }
    }

    /**
     * Client plugins are released first, then service plugins; addPlugin fills only one of the two
     * sets in a given manager. Clearing comes after all release calls, so if one of them throws,
     * the sets stay populated.
     */
    fun release() {
        clientPlugins.forEach {
            it.release()
        }
        servicePlugins.forEach {
            it.release()
        }

        clientPlugins.clear()
        clientContentPlugins.clear()
        clientCommands.clear()
        servicePlugins.clear()
        serviceContentPlugins.clear()
        serviceCommands.clear()
    }

    internal enum class ManagingType {
        CLIENT,
        SERVICE
    }
}
