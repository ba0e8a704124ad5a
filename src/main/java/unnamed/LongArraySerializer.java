/*
 * Specializes the array serializer base for long arrays. It measures and creates arrays, wraps
 * them in a growable builder for decoding, and reads or writes elements one by one against the
 * shared descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class LongArraySerializer extends ArraySerializerBase {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongValueSerializer.INSTANCE);

    @Override
    public final int collectionSize(Object obj) {
        long[] array = (long[]) obj;
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int i, Object obj) {
        LongArrayBuilder builder = (LongArrayBuilder) obj;
        builder.getClass();
        // Decoded values are appended in the order they arrive; i only tells the decoder which
        // element position to read.
        builder.append(decoder.decodeLongElement(descriptor, i));
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] array = (long[]) obj;
        array.getClass();
        return new LongArrayBuilder(array);
    }

    @Override
    public final Object empty() {
        return new long[0];
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int i) {
        long[] array = (long[]) obj;
        encoder.getClass();
        array.getClass();
        // Writes only the first i elements, where i is the count the caller supplies; a count
        // beyond the array length throws.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeLongElement(descriptor, i2, array[i2]);
        }
    }

    public LongArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }
}
