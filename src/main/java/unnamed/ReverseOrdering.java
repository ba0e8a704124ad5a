/*
 * A Guava Ordering that reverses another ordering by swapping the arguments passed to it.
 * Reversing again returns the wrapped ordering itself. Equality and hashing follow the wrapped
 * ordering.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseOrdering extends com.google.common.collect.Ordering implements Serializable {
    private static final long serialVersionUID = 0L;
    final com.google.common.collect.Ordering forwardOrder;

    public ReverseOrdering(com.google.common.collect.Ordering forwardOrder) {
        super();
        this.forwardOrder = forwardOrder;
    }

    @Override
    public final com.google.common.collect.Ordering reverse() {
        // Reversing twice gives back the exact forward instance, so no chain of wrappers builds
        // up.
        return this.forwardOrder;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Swapping the arguments flips the sign of the result. If forward.compare(1, 2) is
        // negative, then this compare(1, 2) equals forward.compare(2, 1), which is positive.
        return this.forwardOrder.compare(right, left);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof ReverseOrdering) {
                ReverseOrdering other = (ReverseOrdering) object;
                return this.forwardOrder.equals(other.forwardOrder);
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Negating keeps the hash apart from the forward ordering's own hash, except when that
        // hash is 0 or Integer.MIN_VALUE.
        return -this.forwardOrder.hashCode();
    }

    @Override
    public final String toString() {
        return this.forwardOrder + ".reverse()";
    }
}
