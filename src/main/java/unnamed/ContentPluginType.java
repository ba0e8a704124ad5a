/*
 * Stateless singleton that supplies one fixed plugin name and reuses it as its plugin identifier,
 * so both interfaces see the same string.
 */
package unnamed;

import java.io.Serializable;

public final class ContentPluginType implements Serializable, PluginKey, PluginSource {
    public static final ContentPluginType INSTANCE = new ContentPluginType();
    private static final long serialVersionUID = 0;

    @Override
    public final String getPluginName() {
        return "RenritecPlayerContentPlugin";
    }

    /**
     * The plugin name is the identifier MediaSessionSourceBridge hands on.
     */
    @Override
    public final String getPluginIdentifier() {
        return getPluginName();
    }
}
