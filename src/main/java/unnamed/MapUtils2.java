/*
 * Turns EventParam arrays or iterables into Kotlin Pair values and passes them to MapsKt, so Java
 * callers get Kotlin's map builders; mapOf and both toMap overloads share this conversion, while
 * plus copies into a LinkedHashMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Map builders of the Kotlin runtime (kotlin.collections.MapsKt), taking EventParam pairs. */
public final class MapUtils2 {
    private MapUtils2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Pair[] pairs(EventParam[] params) {
        Pair[] result = new Pair[params.length];
        for (int i = 0; i < params.length; i++) {
            // The pairs keep the params' order, so a later duplicate key overwrites an earlier one
            // in the built map.
            result[i] = params[i].toPair();
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map mapOf(EventParam... params) {
        return MapsKt.mapOf(pairs(params));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map toMap(EventParam[] params) {
        return MapsKt.toMap(pairs(params));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map toMap(Iterable params) {
        List<Pair> list = new ArrayList<>();
        for (Object param : params) {
            // An element that is not an EventParam is cast to Pair, so any other type throws
            // ClassCastException.
            list.add(param instanceof EventParam ? ((EventParam) param).toPair() : (Pair) param);
        }
        return MapsKt.toMap((Iterable) list);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** Kotlin's Map.plus: a new map with first's entries, then second's (second wins on a shared key). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LinkedHashMap plus(Map first, Map second) {
        LinkedHashMap result = new LinkedHashMap(first);
        result.putAll(second);
        return result;
    }
}
