/*
 * kotlinx.serialization serializer for ShortArrayHolder, built on ArraySerializerBase with
 * UShortSerializer as the element serializer. To decode, toBuilder seeds a ShortArrayBuilder from
 * a holder and readElement appends each short decoded at its index. To encode, writeContent writes
 * the first size values inline by index. empty returns a holder of zero shorts, and the class
 * keeps a single shared instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ShortArraySerializer extends ArraySerializerBase {
    public static final ShortArraySerializer instance;

    static {
        instance = new ShortArraySerializer(UShortSerializer.INSTANCE);
    }

    @Override
    public final int collectionSize(Object object) {
        return ((ShortArrayHolder)object).values.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object object) {
        ((ShortArrayBuilder)object).getClass();
        ((ShortArrayBuilder)object).append(decoder.decodeInline(this.descriptor, index).decodeShort());
    }

    @Override
    public final Object toBuilder(Object object) {
        return new ShortArrayBuilder(((ShortArrayHolder)object).values);
    }

    @Override
    public final Object empty() {
        return new ShortArrayHolder(new short[0]);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object object, int size) {
        encoder.getClass();
        // size must not exceed values.length, because every index from 0 to size-1 is read from
        // the array.
        for(int content_index = 0; content_index < size; ++content_index) {
            encoder.encodeInline(this.descriptor, content_index).encodeShort(((ShortArrayHolder)object).values[content_index]);
        }

    }

    public ShortArraySerializer(KSerializer element) {
        super(element);
    }
}
