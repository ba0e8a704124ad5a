/*
 * An empty interface: it declares no members, so implementers need no methods.
 */
package unnamed;

public interface MediaControllerCallbackContract {
}
