/*
 * Three shared StateMarker constants, each built with the same byte and its own name.
 */
package unnamed;

public abstract class Sentinels {
    public static final StateMarker NULL = new StateMarker((byte) 7, "NULL");
    public static final StateMarker UNINITIALIZED = new StateMarker((byte) 7, "UNINITIALIZED");
    public static final StateMarker DONE = new StateMarker((byte) 7, "DONE");
}
