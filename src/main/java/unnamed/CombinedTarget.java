/*
 * Joins the ReadableTarget and WritableTarget contracts into one type without adding members.
 */
package unnamed;

public interface CombinedTarget extends ReadableTarget, WritableTarget {
}
