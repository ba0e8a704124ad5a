/*
 * Wraps a Tink shaded protobuf value in ProtoHolder; toProto returns the held proto, and clone
 * delegates to duplicate().
 */
package unnamed;

public final class TinkKeyWrapper extends ProtoHolder implements ProtoConvertible {


    @Override
    public final Object clone() {
        return duplicate();
    }


    @Override
    public final com.google.crypto.tink.shaded.protobuf.h toProto() {
        return proto;
    }


    public TinkKeyWrapper(com.google.crypto.tink.shaded.protobuf.h proto) {
        super(proto);
    }

}
