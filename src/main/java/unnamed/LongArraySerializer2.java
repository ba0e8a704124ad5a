/*
 * kotlinx.serialization serializer for UnsignedLongArray. It writes and reads the array's backing
 * long[] one element at a time, each through an inline element encoder or decoder. The element
 * serializer it is built with goes to the base class.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class LongArraySerializer2 extends PrimitiveArraySerializerBase {
    /**
     * A single shared instance built with UnsignedLongSerializer as the element serializer.
     */
    public static final LongArraySerializer2 INSTANCE = new LongArraySerializer2(UnsignedLongSerializer.INSTANCE);

    @Override
    public final int getSize(Object array) {
        // The array size is the length of its backing long[].
        return ((UnsignedLongArray) array).storage.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object builder) {
        UnsignedLongArrayBuilder arrayBuilder = (UnsignedLongArrayBuilder) builder;
        // Each decoded element is appended to the builder, so elements arrive in index order.
        arrayBuilder.append(decoder.decodeInlineElement(descriptor, index).decodeLong());
    }

    @Override
    public final Object toBuilder(Object array) {
        long[] storage = ((UnsignedLongArray) array).storage;
        return new UnsignedLongArrayBuilder(storage);
    }

    @Override
    public final Object empty() {
        // A zero-length backing array, used when the array has no elements.
        long[] storage = new long[0];
        return new UnsignedLongArray(storage);
    }

    @Override
    public final void writeElements(CompositeEncoder encoder, Object array, int size) {
        long[] storage = ((UnsignedLongArray) array).storage;
        // Writes the first size longs. Each index gets its own inline encoder from the shared
        // descriptor.
        for (int i = 0; i < size; i++) {
            encoder.encodeInlineElement(descriptor, i).encodeLong(storage[i]);
        }
    }

    public LongArraySerializer2(KSerializer serializer) {
        super(serializer);
    }
}
