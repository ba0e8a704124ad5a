/*
 * kotlinx.serialization serializer for int[] built on PrimitiveArraySerializer, which drives these
 * hooks. When decoding, the base class starts from toBuilder and appends each decoded element to
 * an IntArrayList. When encoding, it writes the first i elements of the array in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class IntArraySerializer extends PrimitiveArraySerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

    public IntArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final Object empty() {
        return new int[0];
    }

    @Override
    public final int collectionSize(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        return iArr.length;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        return new IntArrayList(iArr);
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        IntArrayList intArrayList = (IntArrayList) obj;
        intArrayList.getClass();
        intArrayList.append(compositeDecoder.decodeIntElement(this.descriptor, i));
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        int[] iArr = (int[]) obj;
        compositeEncoder.getClass();
        iArr.getClass();
        // Only indices below i are written, so i must not exceed the array length, or the read
        // throws ArrayIndexOutOfBoundsException. For example, {4, 7} with i = 2 encodes 4 at index
        // 0 and 7 at index 1.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeIntElement(i2, iArr[i2], this.descriptor);
        }
    }
}
