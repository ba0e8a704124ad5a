package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlin.collections.MapsKt;

/** Map helpers; copies hand on to the Kotlin runtime. */
public abstract class MapUtils {
    /** A read-only copy of the map, in the map's order. */
    public static Map copyOf(Map map) {
        return MapsKt.toMap(map);
    }

    /** A read-only view of the map. */
    public static Map toReadOnlyMap(Map map) {
        return Collections.unmodifiableMap(map);
    }
}
