/*
 * Dependency node whose multiplier is 2 for a SecondaryOwner and 3 for any other owner. It
 * resolves at most once and notifies its dependents when it does.
 */
package unnamed;

import java.util.ArrayList;

public class ThrottledSource extends DependencyNode {
    public int tickCount;

    public ThrottledSource(DependencyOwner dependencyOwner) {
        super(dependencyOwner);
        if (dependencyOwner instanceof SecondaryOwner) {
            this.multiplier = 2;
        } else {
            this.multiplier = 3;
        }
    }

    @Override
    public final void resolve(int value) {
        // Later calls are ignored after the first resolve, even with a different value, so
        // dependents hear about it once.
        if (!this.isResolved) {
            this.isResolved = true;
            this.resolvedValue = value;
            for (ChangeListener changeListener : (ArrayList<ChangeListener>) this.dependents) {
                changeListener.onChanged(changeListener);
            }
        }
    }
}
