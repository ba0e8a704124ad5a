/*
 * Single shared SharingOption instance exposed as INSTANCE; it adds no members of its own.
 */
package unnamed;

public final class SharedDefault extends SharingOption {

    public static final SharedDefault INSTANCE = new SharedDefault();
}
