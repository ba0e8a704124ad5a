/*
 * Interface whose static await casts the argument to a BringIntoViewRequester and suspends on
 * bringIntoView with null as the first argument; any other implementation throws
 * ClassCastException.
 */
package unnamed;

public interface Awaitable {
    static Object await(Awaitable awaitable, kotlin.coroutines.Continuation callback) {
        return ((androidx.compose.foundation.relocation.BringIntoViewRequester) awaitable).bringIntoView(null, callback);
    }
}
