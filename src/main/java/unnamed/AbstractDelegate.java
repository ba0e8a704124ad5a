/*
 * Abstract base that only marks its subclasses as w02 implementations.
 */
package unnamed;

public abstract class AbstractDelegate implements w02 {
}
