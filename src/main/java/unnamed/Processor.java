/*
 * Single-method interface mapping a zl6 node to a result object.
 */
package unnamed;

public interface Processor {
    Object process(zl6 node);
}
