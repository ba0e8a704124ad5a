/*
 * Builds a three-step plugin setup chain chosen by the kind byte. Kind 0 adds the root entry to a
 * root scope, kind 1 adds the nested entry to a nested scope, and any other kind fills in plugin
 * settings. The first two steps set a new AppConfigurer of the next kind, holding the same app, as
 * the entry's configure callback. So the root step hands on to the nested step, which hands on to
 * the settings step. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import java.util.HashSet;

import ru.renritec.app.RtApp;

public final class AppConfigurer implements OneArgFunction {
    public final byte kind;
    public final RtApp app;

    public AppConfigurer(RtApp rtApp, byte b) {
        this.kind = b;
        this.app = rtApp;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        RtApp app = this.app;
        if (b == 0) {
            PluginScope scope = (RootPluginScope) obj;
            int state = RtApp.INITIAL_STATE;
            scope.getClass();
            AppConfigurer next = new AppConfigurer(app, (byte) 1);
            PluginEntry entry = RootPluginEntries.ENTRY;
            // ENTRY is a shared static object, so this assignment replaces its callback for every
            // holder of that entry each time this step runs.
            entry.configure = next;
            scope.plugins.add(entry);
            return unit;
        } else if (b == 1) {
            PluginScope scope = (NestedPluginScope) obj;
            int state = RtApp.INITIAL_STATE;
            scope.getClass();
            AppConfigurer next = new AppConfigurer(app, (byte) 2);
            PluginEntry entry = NestedPluginEntries.ENTRY;
            entry.getClass();
            entry.configure = next;
            scope.plugins.add(entry);
            return unit;
        } else {
            PluginSettings settings = (PluginSettings) obj;
            int state = RtApp.INITIAL_STATE;
            settings.getClass();
            settings.dispatcher = new ValueDispatcher((byte) 2);
            // The store is read from the app's cacheStore holder. Both addons are singleton
            // instances added to a HashSet, so running this step again adds no duplicates.
            settings.store = (SettingsStore) app.cacheStore.getValue();
            VideoInstreamAnalyticsAddon addon = VideoInstreamAnalyticsAddon.INSTANCE;
            HashSet addons = settings.addons;
            addons.add(addon);
            addons.add(DefaultAddon.INSTANCE);
            return unit;
        }
    }
}
