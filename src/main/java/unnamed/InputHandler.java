/*
 * Base input handler whose defaults ignore every event and report disabled.
 */
package unnamed;

public abstract class InputHandler {
    public boolean handleEvent(int[] values) {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }
}
