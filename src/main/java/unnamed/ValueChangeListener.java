/*
 * Callback for selection, scroll progress and dismissal, each reported with an int.
 */
package unnamed;

public interface ValueChangeListener {
    void onSelect(int i);

    void onScroll(int i, float f);

    void onDismiss(int i);
}
