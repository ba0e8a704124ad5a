/*
 * Hand-written kotlinx.serialization serializer for PermissionsModel, built on a class descriptor
 * with four boolean elements that are read and written by index. registerPermissions builds the
 * descriptor once at class load. deserialize and writeValue must follow its index order: 0
 * readPhoneState, 1 readContacts, 2 readCallLog, 3 accessFineLocation. Adding or reordering an
 * element means changing all three places together.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.util.Collections;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlin.Unit;

public final class PermissionsSerializer implements KSerializer {
    public static final PermissionsSerializer INSTANCE = new PermissionsSerializer();
    public static final SerialDescriptor descriptor;
    public static final int getSize = 8;

    static {
        // The empty type-parameter array marks the descriptor as describing a non-generic class.
        descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("permissionsSerializer", new SerialDescriptor[0],
                PermissionsSerializer::registerPermissions);
    }

    @Override
    public PermissionsModel deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(desc);
        // Any element missing from the input stays false, because nothing here checks that every
        // index was read.
        boolean readPhoneState = false;
        boolean readContacts = false;
        boolean readCallLog = false;
        boolean location = false;

        while (true) {
            PermissionsSerializer mySerializer = INSTANCE;
            // Reads indices until the decoder returns -1, kotlinx.serialization's DECODE_DONE
            // marker. Formats may deliver elements in any order, so each index selects its own
            // field.
            int i = dec.decodeElementIndex(mySerializer.getDescriptor());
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
                    // An index outside 0 to 3 has no element in the descriptor and aborts decoding
                    // with UnknownFieldException.
                    throw new UnknownFieldException(i);
            }
        }
        PermissionsModel model = new PermissionsModel(readPhoneState, readContacts, readCallLog, location);
        dec.endStructure(desc);
        return model;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Casts to PermissionsModel, so serializing any other non-null type throws ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object obj) {
        PermissionsModel permissionsModel = (PermissionsModel) obj;
        writeValue(encoder, permissionsModel);
    }

    public void writeValue(Encoder encoder, PermissionsModel value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(desc);
        // Written in descriptor order; the value from getLocation goes out under the serial name
        // accessFineLocation.
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 0, value.getReadPhoneState());
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 1, value.getReadContacts());
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 2, value.getReadCallLog());
        enc.encodeBooleanElement(INSTANCE.getDescriptor(), 3, value.getLocation());
        enc.endStructure(desc);
    }

    /**
     * Builder callback for the descriptor. Each element is a boolean with no annotations and
     * isOptional set to false, and Unit is returned to fit the Kotlin lambda type.
     */
    public static final Unit registerPermissions(ClassSerialDescriptorBuilder builder) {
        SerialDescriptor boolDesc = BooleanSerializer.INSTANCE.getDescriptor();
        builder.element("readPhoneState", boolDesc, Collections.emptyList(), false);
        builder.element("readContacts", boolDesc, Collections.emptyList(), false);
        builder.element("readCallLog", boolDesc, Collections.emptyList(), false);
        builder.element("accessFineLocation", boolDesc, Collections.emptyList(), false);

        return Unit.INSTANCE;
    }
}
