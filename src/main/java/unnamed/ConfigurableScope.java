/*
 * Interface that joins a coroutine scope with the Resumable contract and adds no members of its
 * own.
 */
package unnamed;

public interface ConfigurableScope extends kotlinx.coroutines.CoroutineScope, Resumable {
}
