/*
 * A subclass of CharSetMatcher that adds nothing and passes its predicate to the superclass.
 */
package unnamed;

public final class WrappedJob extends CharSetMatcher {
    public WrappedJob(BasePredicate pattern) {
        super(pattern);
    }
}
