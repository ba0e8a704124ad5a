/*
 * Registers media session player plugins in one of two modes fixed at construction: one mode takes
 * plugins from createClientPlugin, the other from createServicePlugin. install checks each new
 * plugin against what is already registered. It throws PluginBadConfigurationException when the
 * factory returns null or when a plugin id or custom command is already taken. Insertion-ordered
 * sets hold the plugins, their commands and the subsets that carry plugin ids. uninstallAll
 * releases or stops every stored plugin and then empties all six sets.
 */
package unnamed;
import androidx.media3.session.SessionCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPluginsInstaller;

public final class PlayerComponents implements PluginHost {

    public final PluginHostMode mode;
    /**
     * Every client plugin accepted by install, in insertion order.
     */
    public final LinkedHashSet clientPlugins = new LinkedHashSet();
    /**
     * The accepted client plugins that are MediaSessionSourceBridge instances; always a subset of
     * clientPlugins.
     */
    public final LinkedHashSet clientIdPlugins = new LinkedHashSet();
    /**
     * The children of every accepted client plugin, merged into one set.
     */
    public final LinkedHashSet clientCommands = new LinkedHashSet();
    /**
     * Every service plugin accepted by install, in insertion order.
     */
    public final LinkedHashSet servicePlugins = new LinkedHashSet();
    /**
     * The accepted service plugins that are MediaItemSourceAttacher instances; install compares
     * their plugin ids with each new plugin.
     */
    public final LinkedHashSet pluginIds = new LinkedHashSet();
    /**
     * The custom commands of all accepted service plugins; a new service plugin that declares any
     * of them is refused.
     */
    public final LinkedHashSet commandNames = new LinkedHashSet();
    
    /**
     * Set only by the two convenience constructors; install and uninstallAll never read it.
     */
    public Object host;

    public PlayerComponents(PluginHostMode mode) {
        this.mode = mode;
    }

    @Override
    public final void install(PluginContext context) {
        // The configuration exception is rethrown without being declared.
        try {
            // A null context throws NullPointerException here, before any mode branch runs.
            context.getClass();
            // Ordinal 0 takes the client path and ordinal 1 the service path; any other ordinal
            // reaches noBranchMatched.
            switch (mode.ordinal()) {
                case 0:
                    PlayerAwareComponent clientPlugin = context.createClientPlugin();
                    if (clientPlugin == null) {
                        throw new MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException(
                                "You need to implement createClientPlugin() method");
                    }
                    // A bridge plugin is refused when any registered attacher reports the same
                    // plugin id as the bridge's delegate, compared with Objects2.areEqual.
                    if (clientPlugin instanceof MediaSessionSourceBridge &&
                            !pluginIds.isEmpty()) {
                        Iterator iterator = pluginIds.iterator();
                        while (iterator.hasNext()) {
                            MediaItemSourceAttacher plugin =
                                    (MediaItemSourceAttacher) iterator
                                            .next();

                            if (Objects2.areEqual(plugin.pluginSourceProvider
                                            .getPluginId(),
                                    ((MediaSessionSourceBridge) clientPlugin)
                                            .delegate.getPluginId())) {

                                throw new MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException(
                                        "PluginId for " + String.valueOf(clientPlugin.getClass()) +
                                                " is reserved by other plugin");
                            }
                        }
                    }
                    // The plugin is stored, and its children added, only after the id check
                    // passes, so a refused plugin leaves every set unchanged.
                    clientPlugins.add(clientPlugin);
                    Collection children =
                            (Collection) clientPlugin.getChildren();
                    clientCommands.addAll(children);
                    if (clientPlugin instanceof MediaSessionSourceBridge) {
                        clientIdPlugins.add(clientPlugin);
                        break;
                    }
                    break;
                case 1:
                    PlaybackComponent servicePlugin = context.createServicePlugin();
                    if (servicePlugin == null) {
                        throw new MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException(
                                "You need to implement createServicePlugin() method");
                    }
                    // On a clash, both checks break out of this labeled block, which skips
                    // registration and reaches the throw below; finishing the block normally
                    // registers the plugin and returns.
                    reserved:
                    {
                        if (!commandNames.isEmpty()) {
                            for (SessionCommand command : (LinkedHashSet<SessionCommand>) commandNames) {
                                // Example: if an earlier plugin registered command A and the new
                                // one declares A and B, the loop stops at A and the plugin is
                                // refused.
                                if (servicePlugin.getCustomCommands().contains(command)) {
                                    break reserved;
                                }
                            }
                        }
                        if (servicePlugin instanceof MediaItemSourceAttacher &&
                                !pluginIds.isEmpty()) {

                            Iterator iterator = pluginIds.iterator();
                            while (iterator.hasNext()) {
                                MediaItemSourceAttacher attacher =
                                        (MediaItemSourceAttacher) iterator
                                                .next();

                                if (Objects2.areEqual(
                                        attacher.pluginSourceProvider.getPluginId(),
                                        ((MediaItemSourceAttacher) servicePlugin)
                                                .pluginSourceProvider.getPluginId())) {
                                    break reserved;
                                }
                            }
                        }
                        // The new plugin's commands and id are added only after both checks, so
                        // the plugin can never clash with itself.
                        servicePlugins.add(servicePlugin);
                        commandNames.addAll((Collection)
                                servicePlugin.getCustomCommands());
                        if (servicePlugin instanceof MediaItemSourceAttacher) {
                            pluginIds.add(servicePlugin);
                        }
                        return;
                    }
                    String className =
                            String.valueOf(servicePlugin.getClass());
                    throw new MediaSessionPlayerPluginsInstaller.PluginBadConfigurationException(
                            "Command or pluginId for " +
                                    className +
                                    " is reserved by other plugin");
                default:
                    WhenSupport.noBranchMatched();
                    break;
            }
        } catch (Throwable e) {
            // The catch does not wrap the throwable, so the original exception type, checked or
            // not, reaches the caller.
            throw rethrow(e);
        }
    }

    /**
     * Client plugins are released before service plugins are stopped, each set walked in insertion
     * order. The sets are cleared only after every call returns, so an exception from release or
     * onStop leaves all six sets as they were.
     */
    public final void uninstallAll() {
        Iterator iterator = clientPlugins.iterator();
        while (iterator.hasNext()) {
            PlayerAwareComponent plugin =
                    (PlayerAwareComponent) iterator
                            .next();
            plugin.release();
        }
        iterator = servicePlugins.iterator();
        while (iterator.hasNext()) {
            PlaybackComponent plugin =
                    (PlaybackComponent) iterator
                            .next();
            plugin.onStop();
        }
        clientPlugins.clear();
        clientIdPlugins.clear();
        clientCommands.clear();
        servicePlugins.clear();
        pluginIds.clear();
        commandNames.clear();
    }

    /**
     * A LinkedHashSet host selects client mode.
     */
    public PlayerComponents(LinkedHashSet host) {
        this(PluginHostMode.CLIENT);
        this.host = host;
    }

    /**
     * A CoroutineScopeHolder host selects service mode.
     */
    public PlayerComponents(CoroutineScopeHolder host) {
        this(PluginHostMode.SERVICE);
        this.host = host;
    }

    /**
     * The generic cast lets a checked throwable be thrown without a throws clause; the
     * RuntimeException return type only exists so callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
