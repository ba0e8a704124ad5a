/*
 * Empty abstract base type: it declares no fields or methods.
 */
package unnamed;

public abstract class DurationBase {
}
