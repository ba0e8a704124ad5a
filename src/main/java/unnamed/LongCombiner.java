/*
 * Merges two long values into a single long; each implementation supplies the rule.
 */
package unnamed;

public interface LongCombiner {
    long combine(long left, long right);
}
