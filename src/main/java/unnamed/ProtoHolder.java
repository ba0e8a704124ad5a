/*
 * Keeps the message handed to the superclass constructor and returns it from toProto; clone
 * delegates to the inherited e_3.
 */
package unnamed;

public final class ProtoHolder extends zi5 implements ProtoConvertible {
    public ProtoHolder(com.google.crypto.tink.shaded.protobuf.h message) {
        super(message);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.h toProto() {
        return this.a;
    }

    @Override
    public final Object clone() {
        return e_3();
    }
}
