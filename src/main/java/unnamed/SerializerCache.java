/*
 * Holds one CachedSerializer built from the descriptor and given a callback created with this
 * instance; cleared starts false.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerCache {
    public final CachedSerializer serializer;
    public boolean cleared;

    public SerializerCache(SerialDescriptor descriptor) {
        this.serializer = new CachedSerializer(descriptor, new FunctionRefCallback(this));
    }
}
