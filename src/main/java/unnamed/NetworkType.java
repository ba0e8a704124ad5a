/*
 * Connectivity kinds, declared in the order NONE, WIFI, CELLULAR, OTHER.
 */
package unnamed;

public enum NetworkType {
    NONE,
    WIFI,
    CELLULAR,
    OTHER,
}
