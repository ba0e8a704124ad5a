/*
 * Maps Proxy.Type ordinals to small case numbers: DIRECT gives 1, HTTP gives 2, and any other type
 * 0.
 */
package unnamed;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    // Switch indices for Proxy.Type constants
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] indices = new int[Proxy.Type.values().length];
        try {
            // Separate try blocks stop one missing constant from skipping the rest.
            indices[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = indices;
    }
}
