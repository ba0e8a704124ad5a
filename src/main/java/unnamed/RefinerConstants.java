/*
 * Holds one shared StateMarker of kind 3 labelled KotlinTypeRefiner.
 */
package unnamed;

public abstract class RefinerConstants {
    public static final StateMarker kotlinTypeRefinerTag = new StateMarker((byte) 3, "KotlinTypeRefiner");
}
