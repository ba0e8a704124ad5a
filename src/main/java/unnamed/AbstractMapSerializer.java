/*
 * Serializes and deserializes maps as one flat composite in which each entry takes two consecutive
 * element indices, the key first and the value second. serialize checks the value with ensureValid
 * and then walks the entries that iterateEntries supplies. readElement is called once per key
 * index: it pulls the matching value index from the decoder and stores the pair into the builder
 * map. Both directions use keySerializer and valueSerializer, which are fixed at construction.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public abstract class AbstractMapSerializer extends BaseSerializer {

    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;


    @Override
    public final void readElement(uj2 decoder, int index, Object builder) {
        Map map = (Map) builder;
        // Throws NullPointerException when the builder is null, before any decoding starts.
        map.getClass();
        SerialDescriptor de = this.getDescriptor();
        Object key = decoder.y(de, index, (qw3) this.keySerializer, null);
        SerialDescriptor desc2 = this.getDescriptor();
        // The decoder must hand back the index straight after the key. For a key at index 4 the
        // value has to come at 5, otherwise the exception below is raised.
        int vIndex = decoder.q(desc2);
        if (vIndex == index + 1) {
            Object rawVal;
            nrc valueSerializer = this.valueSerializer;
            // A key already in the map whose value descriptor kind is not an rca is decoded with
            // the existing value passed in as the previous one; in every other case the value is
            // decoded fresh.
            if (!map.containsKey(key) || valueSerializer.getDescriptor().l() instanceof rca) {
                SerialDescriptor descriptor = this.getDescriptor();
                rawVal = decoder.y(descriptor, vIndex, (qw3) valueSerializer, null);
            } else {
                SerialDescriptor descriptor1 = this.getDescriptor();
                Object existing = MapUtils2.getOrNull(map, key);
                rawVal = decoder.y(descriptor1, vIndex, (qw3) valueSerializer, existing);
            }
            // put replaces any earlier value for the same key.
            map.put(key, rawVal);
        } else {
            ExceptionThrower.throwIllegalArgument(StringBuildersKt.concatIntsAround("Value must follow key in a map, index for key: ", index, vIndex, ", returned index for value: "));
        }
    }

    @Override public final void serialize(Encoder encoder, Object value) {
        encoder.getClass();
        this.ensureValid(value);
        SerialDescriptor descriptor = this.getDescriptor();
        vj2 composite = encoder.C(descriptor);
        Iterator iter = this.iterateEntries(value);
        // Entry k writes its key at 2k and its value at 2k+1, so {a=1, b=2} gives a at 0, 1 at 1,
        // b at 2 and 2 at 3.
        int dIndex = 0;
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object elem = entry.getValue();
            SerialDescriptor desc1 = this.getDescriptor();
            composite.z(desc1, dIndex++, (nrc) this.keySerializer, key);
            SerialDescriptor desc2 = this.getDescriptor();
            composite.z(desc2, dIndex, (nrc) this.valueSerializer, elem);
            dIndex++;
        }
        // Closes the composite with the same descriptor it was opened with. An empty map writes no
        // elements between the C and b calls.
        composite.b(descriptor);
    }

    public AbstractMapSerializer(KSerializer keySerializer, KSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }
}
