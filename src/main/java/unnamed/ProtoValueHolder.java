/*
 * Wraps a Tink shaded protobuf value as a builder that can be cloned and turned back into that
 * proto.
 */
package unnamed;

public final class ProtoValueHolder extends ProtoBuilderBase implements ProtoConvertible {
    public ProtoValueHolder(com.google.crypto.tink.shaded.protobuf.h value) {
        super(value);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.h toProto() {
        // toProto returns the stored message field itself.
        return message;
    }
}
