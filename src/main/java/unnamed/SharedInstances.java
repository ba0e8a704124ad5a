/*
 * Holds a singleton INSTANCE and one SharedComponent created at class load.
 */
package unnamed;

public final class SharedInstances {
    public static final SharedInstances INSTANCE = new SharedInstances();
    public static final SharedComponent sharedComponent = new SharedComponent();
}
