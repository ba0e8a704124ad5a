/*
 * A singleton subclass of InstanceBase, reached through INSTANCE; it adds no members.
 */
package unnamed;

public final class SharedInstance extends InstanceBase {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
