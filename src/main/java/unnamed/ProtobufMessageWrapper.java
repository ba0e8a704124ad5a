/*
 * Wraps a shaded protobuf message in GeneratedMessage; toProto hands back the inherited
 * defaultInstance field, and clone returns the result of copyMessage.
 */
package unnamed;

public final class ProtobufMessageWrapper extends GeneratedMessage implements ProtoConvertible {
    public ProtobufMessageWrapper(com.google.crypto.tink.shaded.protobuf.h message) {
        super(message);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.h toProto() {
        return this.defaultInstance;
    }

    @Override
    public final Object clone() {
        return this.copyMessage();
    }
}
