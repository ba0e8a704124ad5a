/*
 * Holds a message's field values in a FieldMap and can freeze them. makeImmutable freezes every
 * nested LiteMessage value through its schema and then seals the map's overflow maps. equals and
 * hashCode depend only on the field map. The static writeField encodes one value for a field
 * number, choosing the encoding by the field type's ordinal.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzll;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class MutableMessage {
    public static final int DEFAULT_TAG = 0;
    public boolean immutable;
    public final FieldMap fields;

    static {
        // The static block builds one frozen empty instance when the class loads and does not keep
        // it.
        new MutableMessage(0);
    }

    public MutableMessage(int i) {
        this.fields = new FieldMap();
        // Freezes the new, empty message at once; the second call returns immediately because the
        // flag is already set.
        makeImmutable();
        makeImmutable();
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        FieldMap fieldMap = this.fields;
        int i = fieldMap.size;
        for (int i2 = 0; i2 < i; i2++) {
            Object value = fieldMap.entryAt(i2).value;
            if (value instanceof LiteMessage) {
                LiteMessage liteMessage = (LiteMessage) value;
                // A nested message is frozen through its schema first and then marked, so values
                // reached from a frozen message are frozen as well.
                SchemaRegistry.instance.schemaFor(liteMessage.getClass()).makeImmutable(liteMessage);
                liteMessage.markImmutable();
            }
        }
        Iterator iterator = fieldMap.overflowEntries().iterator();
        while (iterator.hasNext()) {
            Object value2 = ((Map.Entry) iterator.next()).getValue();
            if (value2 instanceof LiteMessage) {
                LiteMessage liteMessage2 = (LiteMessage) value2;
                SchemaRegistry.instance.schemaFor(liteMessage2.getClass()).makeImmutable(liteMessage2);
                liteMessage2.markImmutable();
            }
        }
        if (!fieldMap.immutable) {
            if (fieldMap.size > 0) {
                fieldMap.entryAt(0).key.getClass();
                ErrorHelpers.throwClassCast();
                return;
            }
            Iterator it2 = fieldMap.overflowEntries().iterator();
            if (it2.hasNext()) {
                ((Map.Entry) it2.next()).getKey().getClass();
                ErrorHelpers.throwClassCast();
                return;
            }
        }
        if (!fieldMap.immutable) {
            // An empty overflow is replaced by the shared empty map and a non-empty one by an
            // unmodifiable view, so later puts through these maps throw
            // UnsupportedOperationException.
            fieldMap.overflow = fieldMap.overflow.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflow);
            fieldMap.overflowFields = fieldMap.overflowFields.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflowFields);
            fieldMap.immutable = true;
        }
        this.immutable = true;
    }

    public final Object clone() {
        MutableMessage mutableMessage = new MutableMessage();
        FieldMap fieldMap = this.fields;
        if (fieldMap.size <= 0) {
            Iterator iterator = fieldMap.overflowEntries().iterator();
            if (!iterator.hasNext()) {
                // With no entries in either part, the result is a fresh, mutable, empty message.
                return mutableMessage;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            ErrorHelpers.throwClassCast();
            return null;
        }
        fieldMap.entryAt(0).key.getClass();
        ErrorHelpers.throwClassCast();
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MutableMessage)) {
            return false;
        }
        // Equality is decided by the field maps alone; the immutable flag plays no part.
        return this.fields.equals(((MutableMessage) obj).fields);
    }

    public final int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * Writes one value for field number i. Groups are written without a size. Every other type
     * first passes i and fieldType.wireType() to writer.c, then encodes obj according to the
     * type's ordinal. obj must already have the Java type that the chosen case casts to, or a
     * ClassCastException is thrown.
     */
    public static void writeField(com.google.android.gms.internal.measurement.c writer, FieldType fieldType, int i, Object obj) throws zzll {
        if (fieldType == FieldType.GROUP) {
            LiteMessage liteMessage = (LiteMessage) ((ProtoMessage3) obj);
            Charset charset = MessageEncoding.charset;
            // The group body sits between two writer.c calls on the same field number, with 3
            // before it and 4 after it, and no size is written first.
            writer.c(i, 3);
            liteMessage.writeTo(writer);
            writer.c(i, 4);
            return;
        }
        writer.c(i, fieldType.wireType());
        JavaKind javaKind = JavaKind.INT;
        switch (fieldType.ordinal()) {
            case 0:
                // Raw bits keep the exact bit pattern, NaN payloads included.
                writer.p(Double.doubleToRawLongBits(((Double) obj).doubleValue()));
                return;
            case 1:
                writer.n(Float.floatToRawIntBits(((Float) obj).floatValue()));
                return;
            case 2:
                // Ordinals 2 and 3 share this call, just as 5 and 15 share writer.p and 6 and 14
                // share writer.n.
                writer.o(((Long) obj).longValue());
                return;
            case 3:
                writer.o(((Long) obj).longValue());
                return;
            case 4:
                writer.l(((Integer) obj).intValue());
                return;
            case 5:
                writer.p(((Long) obj).longValue());
                return;
            case 6:
                writer.n(((Integer) obj).intValue());
                return;
            case 7:
                writer.k(((Boolean) obj).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case 8:
                // Accepts either a prebuilt b value or a String.
                if (obj instanceof com.google.android.gms.internal.measurement.b) {
                    writer.j((com.google.android.gms.internal.measurement.b) obj);
                    return;
                } else {
                    writer.r((String) obj);
                    return;
                }
            case 9:
                ((LiteMessage) ((ProtoMessage3) obj)).writeTo(writer);
                return;
            case 10:
                LiteMessage liteMessage2 = (LiteMessage) ((ProtoMessage3) obj);
                writer.m(liteMessage2.computeSerializedSize());
                liteMessage2.writeTo(writer);
                return;
            case 11:
                if (obj instanceof com.google.android.gms.internal.measurement.b) {
                    writer.j((com.google.android.gms.internal.measurement.b) obj);
                    return;
                }
                byte[] bArr = (byte[]) obj;
                int length = bArr.length;
                // A raw array is written as its length followed by its bytes; an empty array still
                // reaches writer.q with length 0.
                writer.m(length);
                writer.q(length, bArr);
                return;
            case 12:
                writer.m(((Integer) obj).intValue());
                return;
            case 13:
                // Enum-like values may be either a NumberedValue, whose number() is written, or a
                // plain Integer.
                if (obj instanceof NumberedValue) {
                    writer.l(((NumberedValue) obj).number());
                    return;
                } else {
                    writer.l(((Integer) obj).intValue());
                    return;
                }
            case 14:
                writer.n(((Integer) obj).intValue());
                return;
            case 15:
                writer.p(((Long) obj).longValue());
                return;
            case 16:
                // zigzag encoding
                int intValue = ((Integer) obj).intValue();
                // For example, -1 gives (-1 >> 31) ^ -2 = -1 ^ -2 = 1, and 1 gives 0 ^ 2 = 2, so
                // small magnitudes of either sign stay small.
                writer.m(intValue >> 31 ^ (intValue + intValue));
                return;
            case 17:
                long longValue = ((Long) obj).longValue();
                // Same mapping on 64 bits: -2 gives -4 ^ -1 = 3, and 2 gives 4.
                writer.o((longValue + longValue) ^ (longValue >> 63));
                return;
            default:
                return;
        }
    }

    public MutableMessage() {
        this.fields = new FieldMap();
    }
}
