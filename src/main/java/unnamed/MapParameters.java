/*
 * Query-parameter set whose map and flag storage live in the superclass; toString prints
 * "Parameters " followed by the entries.
 */
package unnamed;

import java.util.Map;

public final class MapParameters extends ConfigHolder4 implements QueryParameters {
    public MapParameters(Map map, boolean z) {
        super(map, z);
    }

    @Override
    public final String toString() {
        return "Parameters " + entries();
    }
}
