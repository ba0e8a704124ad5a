/*
 * Keeps one EnumMap from construction, and getMap returns that same reference.
 */
package unnamed;

import java.util.EnumMap;

public final class EnumMapHolder {
    public final EnumMap map;

    public EnumMapHolder(EnumMap enumMap) {
        this.map = enumMap;
    }

    public final EnumMap getMap() {
        return this.map;
    }
}
