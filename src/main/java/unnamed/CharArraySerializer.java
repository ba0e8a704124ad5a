/*
 * Serializes char arrays through a shared primitive-array base class, built around the per-char
 * element serializer. Decoding starts from empty(), or from toBuilder, which wraps an existing
 * array in an accumulator. readElement then appends each decoded char to that accumulator.
 * Encoding writes chars one index at a time.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class CharArraySerializer extends PrimitiveArraySerializerBase {
    public static final CharArraySerializer INSTANCE;

    @Override
    public final Object toBuilder(Object o) {
        char[] array = (char[])o;
        return new CharArrayAccumulator(array);
    }

    @Override
    public final Object empty() {
        return new char[0];
    }

    @Override
    public final int collectionSize(Object array) {
        char[] array2 = (char[])array;
        return array2.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object builder) {
        // The builder must be the CharArrayAccumulator made by toBuilder, or the cast throws
        // ClassCastException.
        CharArrayAccumulator buffer = (CharArrayAccumulator)builder;
        buffer.append(decoder.decodeCharElement(descriptor, index));
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object content, int size) {
        char[] array = (char[])content;
        // Only indices below size are written, so size may be smaller than array.length; a larger
        // size throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < size; i++) {
            encoder.encodeCharElement(descriptor, i, array[i]);
        }

    }

    public CharArraySerializer(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    static {
        INSTANCE = new CharArraySerializer(CharElementSerializer.INSTANCE);
    }
}
