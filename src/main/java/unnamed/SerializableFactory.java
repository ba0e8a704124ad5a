/*
 * Single-method factory producing a Serializable from a command message and a continuation.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableFactory {
    Serializable create(CommandMessage commandMsg, Continuation2 continuation);
}
