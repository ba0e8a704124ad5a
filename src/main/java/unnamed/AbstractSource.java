/*
 * Empty abstract base; subclasses take on EventSource through it and add everything themselves.
 */
package unnamed;

public abstract class AbstractSource implements EventSource {
}
