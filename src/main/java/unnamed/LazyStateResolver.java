/*
 * Resolves one of two values for a RemoteSourceLoader depending on opcode. Opcode 0 copies the
 * current plugin map values into a NetworkPlugin array. Any other opcode builds a configured
 * ConfigScope and wraps it in a ConfigScopeHolder.
 */
package unnamed;

import java.util.Collection;

public final class LazyStateResolver implements NoArgAction {
    public final byte opcode;
    public final RemoteSourceLoader owner;

    public LazyStateResolver(RemoteSourceLoader owner, byte opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0:
                Collection values = owner.settings.plugins.values();
                return (NetworkPlugin[]) values.toArray(new NetworkPlugin[0]);

            default:
                SynchronizedLazy registry = ConfigRegistry.instanceLazy;
                ConfigScope scope = ConfigRegistry.getInstance().createScope();
                NetworkPlugin[] plugins = (NetworkPlugin[]) owner.apiLazy.getValue();
                // Plugins configure the scope in array order, and owner.settings.onConfigure runs
                // after all of them, so its changes are applied last.
                for (int i = 0; i < plugins.length; i++) {
                    NetworkPlugin configurator = plugins[i];
                    configurator.configure(scope);
                }
                owner.settings.onConfigure.invoke(scope);
                return new ConfigScopeHolder(scope);
        }
    }
}
