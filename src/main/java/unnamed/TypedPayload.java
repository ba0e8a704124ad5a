/*
 * Unpacks a two-part holder: first as the byte-array payload and second as its PayloadType. Wrong
 * element types throw ClassCastException.
 */
package unnamed;

public final class TypedPayload {
    public final byte[] payload;
    public final PayloadType payloadType;

    public TypedPayload(TypedHolder typedHolder) {
        byte[] first = (byte[])typedHolder.first;
        PayloadType payloadType = (PayloadType) typedHolder.second;
        this.payload = first;
        this.payloadType = payloadType;
    }
}
