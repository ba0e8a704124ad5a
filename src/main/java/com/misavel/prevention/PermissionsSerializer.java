package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArrayUtils;
import unnamed.BooleanSerializer;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.DescriptorBuilder;
import unnamed.Errors;
import unnamed.GeneratedDescriptor;
import unnamed.PrimitiveDescriptor;
import unnamed.SerialKinds;
import unnamed.StringUtils;
import kotlin.Unit;

/**
 * Serializes PermissionsModel as a structure of four booleans. Element indices 0 to 3 must match
 * across registerPermissions, deserialize and writeValue.
 */
public final class PermissionsSerializer implements KSerializer {
    public static final PermissionsSerializer INSTANCE = new PermissionsSerializer();
    public static final SerialDescriptor descriptor;
    public static final int getSize = 8;

    static {
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        if (StringUtils.isBlank("permissionsSerializer")) {
            Errors.illegalArgument("Blank serial names are prohibited");
        }
        DescriptorBuilder builder = new DescriptorBuilder("permissionsSerializer");
        // Elements must be registered before the descriptor is built, because its element count is
        // read from the builder.
        registerPermissions(builder);
        descriptor = new GeneratedDescriptor("permissionsSerializer", SerialKinds.CLASS, builder.elementNames.size(),
                ArrayUtils.toList(typeParameters), builder);
    }

    @Override
    public PermissionsModel deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder.a(desc);
        // Any field absent from the input stays false.
        boolean readPhoneState = false;
        boolean readContacts = false;
        boolean readCallLog = false;
        boolean location = false;

        while (true) {
            PermissionsSerializer mySerializer = INSTANCE;
            int i = dec.decodeElementIndex(mySerializer.getDescriptor());
            // -1 marks the end of the structure.
            if (i == -1) {
                break;
            }
            switch (i) {
                case 0:
                    readPhoneState = dec.decodeBooleanElement(mySerializer.getDescriptor(), 0);
                    break;
                case 1:
                    readContacts = dec.decodeBooleanElement(mySerializer.getDescriptor(), 1);
                    break;
                case 2:
                    readCallLog = dec.decodeBooleanElement(mySerializer.getDescriptor(), 2);
                    break;
                case 3:
                    location = dec.decodeBooleanElement(mySerializer.getDescriptor(), 3);
                    break;
                default:
                    io.sentry.android.core.o.c(i, "Unexpected index: ");
                    return null;
            }
        }
        PermissionsModel model = new PermissionsModel(readPhoneState, readContacts, readCallLog, location);
        // The structure is closed only after the loop has read every element.
        dec.endStructure(desc);
        return model;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        PermissionsModel permissionsModel = (PermissionsModel) obj;
        writeValue(encoder, permissionsModel);
    }

    public void writeValue(Encoder encoder, PermissionsModel value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder enc = encoder.a(desc);
        // All four fields are always written, including those that are false.
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 0, value.getReadPhoneState());
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 1, value.getReadContacts());
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 2, value.getReadCallLog());
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 3, value.getLocation());
        enc.endStructure(desc);
    }

    public static final Unit registerPermissions(DescriptorBuilder builder) {
        BooleanSerializer serializer = BooleanSerializer.INSTANCE;
        PrimitiveDescriptor boolDesc = BooleanSerializer.descriptor;
        builder.element("readPhoneState", boolDesc);
        builder.element("readContacts", boolDesc);
        builder.element("readCallLog", boolDesc);
        // Index 3 is written under the name "accessFineLocation", while the model getter is
        // getLocation. Renaming the element would stop existing data from matching.
        builder.element("accessFineLocation", boolDesc);

        return Unit.INSTANCE;
    }
}
