/*
 * Named range from start to end that adds nothing to Range except its own type.
 */
package unnamed;

public final class ScrollRange extends Range {
    public ScrollRange(String name, int start, int end) {
        super(name, start, end);
    }
}
