/*
 * Declares no members of its own beyond those of MediaControllerCallbackContract.
 */
package unnamed;

public interface MediaControllerCallbackListener extends MediaControllerCallbackContract {
}
