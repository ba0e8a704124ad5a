/*
 * Abstract base for Source2 implementations that adds no members of its own.
 */
package unnamed;

public abstract class AbstractSource2 implements Source2 {
}
