/*
 * A protobuf builder for KeysetRecord: each setter first calls f() from the base class, then casts
 * b to KeysetRecord and writes one field.
 */
package unnamed;

public final class KeysetBuilder extends zi5 implements ProtoConvertible {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.h toProto() {
        return this.a;
    }

    @Override
    public final Object clone() {
        return this.e_3();
    }

    public final void setKeyData(ce9 keyData) {
        this.f();
        ((KeysetRecord) this.b).setKeyData(keyData);
    }

    public final void setTypeUrl(String typeUrl) {
        this.f();
        ((KeysetRecord) this.b).setTypeUrl(typeUrl);
    }

    public final void setValue(com.google.crypto.tink.shaded.protobuf.c value) {
        this.f();
        ((KeysetRecord) this.b).setValue(value);
    }

    /**
     * The given default instance goes straight to the base constructor.
     */
    public KeysetBuilder(com.google.crypto.tink.shaded.protobuf.h defaultInstance) {
        super(defaultInstance);
    }
}
