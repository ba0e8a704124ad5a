// The values TypeCheckForwarder and SerializableForwarder test or unwrap; written from those two callers.
package unnamed

import java.io.Serializable

/** A value TypeCheckForwarder passes on; any other value, null included, is dropped. */
interface Payload

/** An event carrying a serializable result, which SerializableForwarder unwraps and passes on. */
interface SerializableHolder {
    fun serializable(): Serializable?
}
