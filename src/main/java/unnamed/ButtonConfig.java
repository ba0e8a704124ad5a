/*
 * Abstract button settings: subclasses report an item id and enablement.
 */
package unnamed;

public abstract class ButtonConfig {
    public abstract int getItemId();
    public abstract boolean isEnabled();
}
