package unnamed;

import kotlinx.serialization.KSerializer;

public interface SerializedSink {
    void send(Request request, OneArgFunction block);

    /**
     * Wraps the serializer in a block and forwards it to send.
     */
    default void sendSerialized(Request request, KSerializer serializer) {
        send(request, new TaggedInvoker2(serializer, (byte) 17));
    }
}
