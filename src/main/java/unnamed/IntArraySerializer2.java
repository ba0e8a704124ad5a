/*
 * Serializes an int array wrapper one element at a time through an inline element encoder and
 * decoder for the descriptor. Encoding writes each int at its index. Decoding appends each read
 * int to a GrowableIntArray builder started from the wrapper's storage. createEmpty gives a
 * wrapper over a zero-length array.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class IntArraySerializer2 extends ArrayElementSerializer {
    public static final IntArraySerializer2 INSTANCE;

    public IntArraySerializer2(final KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int getSize(final Object object) {
        final int[] obj = ((UIntArrayCollection)object).storage;
        return obj.length;
    }

    @Override
    public final void decodeInto(final ElementDecoder decoder, final int n, final Object obj) {
        ((GrowableIntArray)obj).add(decoder.inlineElementAt(this.descriptor, n).readInt());
    }

    @Override
    public final Object toBuilder(final Object obj) {
        final int[] array = ((UIntArrayCollection)obj).storage;
        return new GrowableIntArray(array);
    }

    @Override
    public final Object createEmpty() {
        return new UIntArrayCollection(new int[0]);
    }

    @Override
    public final void encodeTo(final ElementEncoder compositeEncoder, final Object o, final int n) {
        final int[] obj = ((UIntArrayCollection)o).storage;
        // Writes the first n ints, so n must not exceed the storage length.
        for (int i = 0; i < n; ++i) {
            compositeEncoder.inlineElementAt(this.descriptor, i).writeInt(obj[i]);
        }
    }

    static {
        INSTANCE = new IntArraySerializer2(UIntElementSerializer.INSTANCE);
    }
}
