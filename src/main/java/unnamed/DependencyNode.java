/*
 * A node in a graph of int values that resolves by propagation. A node waits until every node in
 * targets has resolved. It then takes the value of its single non-ThrottledSource target plus an
 * offset, or defers to its owner when `resolved` is set. Resolving happens once and notifies each
 * node in dependents, which can cascade through the graph. parentRef is told both before and after
 * the attempt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements ChangeListener {
    public final DependencyOwner owner;
    public boolean isResolved;
    /**
     * When set, it scales the offset: offset = dimension × its resolved value.
     */
    public ThrottledSource referenceNode;
    public boolean updating;
    public DependencyOwner parentRef = null;
    public boolean resolved = false;
    /**
     * Appears only in toString, through describeConstraintSide.
     */
    public int multiplier = 1;
    public int dimension = 1;
    public int offset = 0;
    public final ArrayList dependents = new ArrayList();
    public final ArrayList targets = new ArrayList();
    public int resolvedValue = 0;

    public DependencyNode(DependencyOwner owner) {
        this.owner = owner;
    }

    /**
     * Clears the links and resolution state but keeps multiplier, dimension, offset, parentRef and
     * referenceNode.
     */
    public final void reset() {
        this.targets.clear();
        this.dependents.clear();
        this.isResolved = false;
        this.resolvedValue = 0;
        this.updating = false;
        this.resolved = false;
    }

    @Override // unnamed.ChangeListener
    public final void onChanged(ChangeListener sr) {
        ArrayList arrayList = this.targets;
        Iterator it = arrayList.iterator();
        // Nothing happens until every target is resolved. An empty target list passes at once.
        while (it.hasNext()) {
            if (!((DependencyNode) it.next()).isResolved) {
                return;
            }
        }
        // Set even when this pass ends up resolving no value.
        this.updating = true;
        ChangeListener changeListener = this.parentRef;
        if (changeListener != null) {
            changeListener.onChanged(this);
        }
        // With `resolved` set, the owner decides. The node skips its own computation and the
        // second parent notification.
        if (this.resolved) {
            this.owner.onChanged(this);
            return;
        }
        Iterator it2 = arrayList.iterator();
        DependencyNode candidate = null;
        int i = 0;
        // Counts the non-ThrottledSource targets and keeps the last one found.
        while (it2.hasNext()) {
            DependencyNode dependencyNode = (DependencyNode) it2.next();
            if (!(dependencyNode instanceof ThrottledSource)) {
                i++;
                candidate = dependencyNode;
            }
        }
        // Resolves only with exactly one such target. Example: candidate value 40, referenceNode
        // value 3, dimension 2 gives offset 6 and resolve(46). Without a referenceNode, offset
        // keeps its last value, which starts at 0.
        if (candidate != null && i == 1 && candidate.isResolved) {
            DependencyNode dependencyNode2 = this.referenceNode;
            if (dependencyNode2 != null) {
                if (!dependencyNode2.isResolved) {
                    // Waits for the reference node and skips the closing parent notification.
                    return;
                } else {
                    this.offset = this.dimension * dependencyNode2.resolvedValue;
                }
            }
            resolve(candidate.resolvedValue + this.offset);
        }
        ChangeListener changeListener2 = this.parentRef;
        if (changeListener2 != null) {
            changeListener2.onChanged(this);
        }
    }

    public void resolve(int resolvedValue) {
        // Idempotent: the first value wins and later calls are ignored until reset.
        if (this.isResolved) {
            return;
        }
        this.isResolved = true;
        this.resolvedValue = resolvedValue;
        Iterator it = this.dependents.iterator();
        while (it.hasNext()) {
            ChangeListener dependencyNode = (ChangeListener) it.next();
            // Each dependent is passed itself as the argument.
            dependencyNode.onChanged(dependencyNode);
        }
    }

    public final String toString() {
        ArrayList arrayList = this.targets;
        int size = arrayList.size();
        ArrayList arrayList2 = this.dependents;
        int size2 = arrayList2.size();
        // Produces, for example, "id:side(46) <t=1:d=2>", or "unresolved" in place of the number.
        Object valueText = this.isResolved ? Integer.valueOf(this.resolvedValue) : "unresolved";
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.definition.id);
        sb.append(":");
        sb.append(CodeUtils.describeConstraintSide(this.multiplier));
        sb.append("(");
        sb.append(valueText);
        sb.append(") <t=");
        sb.append(size);
        sb.append(":d=");
        sb.append(size2);
        sb.append(">");
        return sb.toString();
    }

    public final void addDependent(DependencyOwner widget) {
        this.dependents.add(widget);
        // A dependent added after resolution is notified immediately, so it cannot miss the event.
        if (this.isResolved) {
            widget.onChanged(widget);
        }
    }
}
