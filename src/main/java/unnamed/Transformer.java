/*
 * Declares a single method that takes a kotlin Continuation and returns an untyped result.
 */
package unnamed;

public interface Transformer {
   Object transform(kotlin.coroutines.Continuation continuation);
}
