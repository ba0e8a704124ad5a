/*
 * Serializes object arrays. Decoding collects elements into an ArrayList builder and then copies
 * them into an array whose component type comes from kClass. Encoding walks the array with
 * ObjectArrayIterator and uses its length as the count. Element work is left to the element
 * serializer passed to the base class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ListArraySerializer extends CollectionSerializerBase {

    public final kotlin.reflect.KClass kClass;

    public final ArrayDescriptor descriptor;

    public ListArraySerializer(kotlin.reflect.KClass kClass, KSerializer kSerializer) {
        super(kSerializer);
        this.kClass = kClass;
        // The array descriptor wraps the element's descriptor, and requireNonNull fails at
        // construction if the element serializer returns none.
        this.descriptor = new ArrayDescriptor(Objects.requireNonNull(kSerializer.getDescriptor()), (byte) 0);
    }

    @Override // unnamed.CollectionSerializerBase
    public final Object newBuilder() {
        return new ArrayList();
    }

    /**
     * builderSize takes the ArrayList builder while elementCount takes the finished Object array,
     * so decoding and encoding work on different object types.
     */
    @Override // unnamed.CollectionSerializerBase
    public final int builderSize(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        return arrayList.size();
    }

    @Override // unnamed.CollectionSerializerBase
    public final Iterator elementIterator(Object obj) {
        Object[] objArr = (Object[]) obj;
        return new ObjectArrayIterator(objArr);
    }

    @Override // unnamed.CollectionSerializerBase
    public final int elementCount(Object obj) {
        Object[] objArr = (Object[]) obj;
        return objArr.length;
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override // unnamed.CollectionSerializerBase
    public final Object buildResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        kotlin.reflect.KClass kClass = this.kClass;
        // Array.newInstance makes an array of the class that y3b.L returns for kClass, sized to
        // the builder, so toArray fills and returns that same array; three collected elements give
        // a typed array of length 3.
        Object[] objArr = (Object[]) Array.newInstance(y3b.L(kClass), arrayList.size());
        return arrayList.toArray(objArr);
    }

    @Override // unnamed.CollectionSerializerBase
    public final void insertAt(Object obj, int i, Object obj2) {
        ArrayList arrayList = (ArrayList) obj;
        // Adding at an index shifts later elements right; i must lie between 0 and the current
        // size, or ArrayList throws.
        arrayList.add(i, obj2);
    }

    @Override // unnamed.CollectionSerializerBase
    public final Object asBuilder(Object obj) {
        throw null;
    }
}
