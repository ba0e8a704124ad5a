/*
 * A DismissPolicy variant whose isDismissible always reports false.
 */
package unnamed;

public final class NotCollapsible extends DismissPolicy {
    @Override
    public final boolean isDismissible() {
        return false;
    }

    public NotCollapsible(int i) {
        super(i);
    }
}
