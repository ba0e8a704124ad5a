/*
 * Deferred value that can be read directly or awaited through resolve with a continuation.
 */
package unnamed;

public interface Resolvable extends kotlinx.coroutines.Deferred {
    Object getValue();

    Object resolve(kotlin.coroutines.Continuation continuation);
}
