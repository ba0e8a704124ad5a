/*
 * Declares an abstract subtype of BaseRequestHandler that adds no members of its own.
 */
package unnamed;

public abstract class AbstractFlow extends BaseRequestHandler {}
