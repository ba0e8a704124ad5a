/*
 * Two notifications: one when loading finishes and one when the index changes, carrying an int
 * offset.
 */
package unnamed;

public interface ItemCallback {
    void onLoaded();

    void onIndexChanged(int offsetPx);
}
