/*
 * send takes a request class and a block. sendSerialized wraps a serializer in a TaggedInvoker2
 * and uses that as the block.
 */
package unnamed;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializedSink {
    void send(KClass request, OneArgFunction block);

    default void sendSerialized(KClass request, KSerializer serializer) {
        send(request, new TaggedInvoker2(serializer, (byte) 17));
    }
}
