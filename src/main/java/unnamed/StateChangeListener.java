/*
 * Asks whether a menu is selected and receives its state changes with a flag.
 */
package unnamed;

public interface StateChangeListener {
    boolean isSelected(androidx.appcompat.view.menu.MenuBuilder stateChange);

    void onStateChanged(androidx.appcompat.view.menu.MenuBuilder stateChange, boolean z);
}
