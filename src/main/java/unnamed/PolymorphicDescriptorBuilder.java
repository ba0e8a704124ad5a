/*
 * Fills a serial descriptor builder for polymorphic serialization, with the content chosen by
 * kind. Kind 0 builds the outer shape: a "type" string element and a "value" element. The nested
 * descriptor of "value" is filled by a kind-1 instance over the same info. Any other kind adds one
 * element per registered serializer.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PolymorphicDescriptorBuilder implements OneArgFunction {
    public final byte kind;
    public final PolymorphicInfo descriptorInfo;

    public PolymorphicDescriptorBuilder(PolymorphicInfo polymorphicInfo, byte b) {
        this.kind = b;
        this.descriptorInfo = polymorphicInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        PolymorphicInfo polymorphicInfo = this.descriptorInfo;
        DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) obj;
        switch (this.kind) {
            case 0:
                buildSerialDescriptor.element("type", StringSerializer.DESCRIPTOR);
                // The nested descriptor's name wraps the base's description as
                // kotlinx.serialization.Sealed<...>.
                buildSerialDescriptor.element("value", CommonUtils.buildSerialDescriptor("kotlinx.serialization.Sealed<" + polymorphicInfo.kindInfo.describe() + '>', NoOpState.DEFAULT, new SerialDescriptor[0], new PolymorphicDescriptorBuilder(polymorphicInfo, (byte) 1)));
                List annotations = polymorphicInfo.descriptors;
                buildSerialDescriptor.annotations = annotations;
                return Unit.INSTANCE;
            default:
                for (Map.Entry entry : (Set<Map.Entry>) polymorphicInfo.entries.entrySet()) {
                    String str = (String) entry.getKey();
                    // Map keys become element names, each paired with that serializer's
                    // descriptor; an empty map adds no elements.
                    buildSerialDescriptor.element(str, ((KSerializer) entry.getValue()).getDescriptor());
                }
                return Unit.INSTANCE;
        }
    }
}
