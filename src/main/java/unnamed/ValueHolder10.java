/*
 * Implements ViewRefHolder by holding one ComposeViewBase, set once in the constructor.
 */
package unnamed;

public final class ValueHolder10 implements ViewRefHolder {
    public final ComposeViewBase value;

    public ValueHolder10(ComposeViewBase value) {
        this.value = value;
    }
}
