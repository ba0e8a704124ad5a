/*
 * Single-method interface that returns a KSerializer for a given Request type.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface SerializerLookup {
    public KSerializer serializerFor(Request type);
}
