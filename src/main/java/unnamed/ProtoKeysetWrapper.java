/*
 * Wraps a shaded Tink protobuf message: toProto returns the inherited message, and clone delegates
 * to duplicate.
 */
package unnamed;

public final class ProtoKeysetWrapper extends zi5 implements ProtoConvertible {
    public ProtoKeysetWrapper(com.google.crypto.tink.shaded.protobuf.h message) {
        super(message);
    }


    @Override
    public com.google.crypto.tink.shaded.protobuf.h toProto() {
        return message;
    }

    @Override
    public Object clone() {
        return duplicate();
    }
}
