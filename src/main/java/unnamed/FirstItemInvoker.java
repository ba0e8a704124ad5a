/*
 * Runs evaluate() on the first Task of the held list and returns its result; both kind branches do
 * the same, and an empty list throws from get(0).
 */
package unnamed;

import java.util.List;

public final class FirstItemInvoker implements NoArgAction {
    public final List tasks;
    public final byte kind;

    public FirstItemInvoker(List list, byte b) {
        this.kind = b;
        this.tasks = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Task) this.tasks.get(0)).evaluate();
            default:
                return ((Task) this.tasks.get(0)).evaluate();
        }
    }
}
