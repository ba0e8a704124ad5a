/*
 * Holds an EnumMap and a HashMap given by the caller.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;

public final class LookupTables {
    public final EnumMap enumValues;
    public final HashMap lookup;

    public LookupTables(EnumMap enumValues, HashMap hashMap, HashMap lookup) {
        this.enumValues = enumValues;
        this.lookup = lookup;
    }
}
