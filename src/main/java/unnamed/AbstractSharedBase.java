/*
 * Declares an empty abstract subclass of SharedBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractSharedBase extends SharedBase {
}
