/*
 * Contract for objects that expose a Kotlin Flow through getSource.
 */
package unnamed;

public interface SourceProvider {
    kotlinx.coroutines.flow.Flow getSource();
}
