/*
 * Immutable holder of a single ContentValue set at construction.
 */
package unnamed;

public final class ValueHolder2 {

    public final ContentValue value;

    public ValueHolder2(ContentValue value) {
        this.value = value;
    }
}
