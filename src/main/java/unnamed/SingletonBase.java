/*
 * Abstract base class with no members, constructors or behavior of its own.
 */
package unnamed;

public abstract class SingletonBase {
}
