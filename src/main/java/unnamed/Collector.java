/*
 * Declares resolving by block, exposing a key, and emitting to a target.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Collector {
    Object resolve(Function1 block);

    qk0 getKey();

    void emit(Object obj, ly5 target);
}
