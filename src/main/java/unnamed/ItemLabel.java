/*
 * Pairs an int index with a label string; equality stays identity-based.
 */
package unnamed;

public final class ItemLabel {
    public final int index;
    public final String label;

    public ItemLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
