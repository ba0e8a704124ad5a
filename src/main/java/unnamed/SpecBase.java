/*
 * Abstract base class declaring nothing; subclasses inherit no state or behavior.
 */
package unnamed;

public abstract class SpecBase {
}
