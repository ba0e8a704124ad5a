/*
 * Base for a listener bound to at most one PlayerControls2 at a time. attach drops any earlier
 * binding before it registers, and detach unregisters and then tells the subclass.
 */
package unnamed;

public abstract class AttachableHolder implements PlayerListener {
    public PlayerControls2 attached;

    public abstract void onAttached(PlayerControls2 playerControls);

    public abstract void onDetached(PlayerControls2 playerControls);

    public final void attach(PlayerControls2 playerControls) {
        // Attaching again to the same controls does nothing, so onAttached does not fire twice.
        if (playerControls.equals(this.attached)) {
            playerControls = null;
        }
        if (playerControls == null) {
            return;
        }
        detach();
        this.attached = playerControls;
        playerControls.addListener(this);
        onAttached(playerControls);
    }

    public final void detach() {
        PlayerControls2 playerControls = this.attached;
        if (playerControls == null) {
            return;
        }
        this.attached = null;
        playerControls.removeListener(this);
        onDetached(playerControls);
    }
}
