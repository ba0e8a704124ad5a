/*
 * Holds the single shared instance, created during class initialization.
 */
package unnamed;

public final class ObjectSingleton extends SingletonBase {

    public static final ObjectSingleton INSTANCE = new ObjectSingleton();

}
