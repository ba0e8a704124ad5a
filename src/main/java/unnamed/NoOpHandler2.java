/*
 * Implements HandlerContract without declaring any members of its own.
 */
package unnamed;

public final class NoOpHandler2 implements HandlerContract {
}
