/*
 * Abstract subclass of BaseRequestHandler that declares no members of its own.
 */
package unnamed;

public abstract class SharedStateBase extends BaseRequestHandler {
}
