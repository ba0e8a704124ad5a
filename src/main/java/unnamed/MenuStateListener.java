package unnamed;

/**
 * Written from its caller, RightSideMenu: told when the menu hides, so the listener can take its
 * complain button down.
 */
public interface MenuStateListener {
    void dismissComplainButton();
}
