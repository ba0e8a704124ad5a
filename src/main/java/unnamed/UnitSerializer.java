/*
 * Serializer for Unit written as an empty structure. serialize opens and immediately closes a
 * structure with no elements, and deserialize accepts only a structure that reports no elements at
 * all. The descriptor is built lazily by ProviderFactory4 in PUBLICATION mode, so concurrent first
 * calls may each compute it but all see one stored value.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnitSerializer implements KSerializer {

    public final Lazy descriptorLazy;

    public UnitSerializer() {
        ProviderFactory4 providerFactory4 = new ProviderFactory4(this);
        this.descriptorLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, providerFactory4);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int index = compositeDecoder.decodeElementIndex(getDescriptor());
        // -1 ends the structure; any real element index, such as 0, fails with a
        // SerializationException naming that index.
        if (index == -1) {
            compositeDecoder.endStructure(descriptor);
            return Unit.INSTANCE;
        }
        throw new SerializationException(CommonUtils2.concatWithInt(index, "Unexpected index "));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.descriptorLazy.getValue();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }
}
