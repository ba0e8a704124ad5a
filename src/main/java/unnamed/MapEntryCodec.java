/*
 * Sizes and writes a map entry in a protobuf-style wire format, with the key as field 1 and the
 * value as field 2. The field types of both come from the TaggedTriple built at construction.
 * writeTo emits both fields through m2h.b. computeSerializedSize predicts the byte count of that
 * same pair by adding each field's tag size to a payload size chosen by the type's ordinal.
 * computeFieldSize wraps that entry size with an outer tag for a caller-given field number.
 */
package unnamed;

import com.google.android.gms.internal.measurement.b;
import com.google.android.gms.internal.measurement.c;
import com.google.android.gms.internal.measurement.zzll;

import java.nio.charset.Charset;

public final class MapEntryCodec {

    public final TaggedTriple metadata;

    public MapEntryCodec(m5h keyType, m5h valueType) {
        // The first and second slots hold the key and value types, which writeTo and
        // computeSerializedSize read back.
        this.metadata = new TaggedTriple(keyType, valueType, false, (byte) 18);
    }

    public static void writeTo(c output, TaggedTriple entry, Object key, Object value) throws zzll {
        // Order matters: the key is written before the value, and computeSerializedSize must agree
        // with this layout.
        m2h.b(output, (m5h) entry.first, 1, key);
        m2h.b(output, (m5h) entry.second, 2, value);
    }

    public static int computeSerializedSize(TaggedTriple entry, Object key, Object value) {
        int length;
        int keySize;
        m5h keyType = (m5h) entry.first;
        // 8 is field number 1 shifted left by three, matching the number << 3 tag built in
        // computeFieldSize.
        int keyTagSize = c.s(8);
        m5h groupType = m5h.GROUP;
        if (keyType == groupType) {
            m1h groupKey = (m1h) key;
            Charset charset = j3h.a;
            // A group field is framed by a start tag and an end tag, so its tag size is counted
            // twice.
            keyTagSize += keyTagSize;
        }
        m5h valueType = (m5h) entry.second;
        n5h javaType = n5h.INT;
        switch (keyType.ordinal()) {
            // For fixed-width types, getClass() only forces the cast and a null check, because the
            // payload has a constant size of 8, 4 or 1 bytes whatever the value.
            case 0:
                ((Double) key).getClass();
                keySize = 8;
                break;
            case 1:
                ((Float) key).getClass();
                keySize = 4;
                break;
            case 2:
                keySize = c.a(((Long) key).longValue());
                break;
            case 3:
                keySize = c.a(((Long) key).longValue());
                break;
            case 4:
                keySize = c.a(((Integer) key).intValue());
                break;
            case 5:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 6:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 7:
                ((Boolean) key).getClass();
                keySize = 1;
                break;
            case 8:
                // A key of type b is sized as its F() length plus the length prefix. Any other key
                // is sized as a String by c.b.
                if (key instanceof b) {
                    length = ((b) key).F();
                    keySize = c.s(length) + length;
                } else {
                    keySize = c.b((String) key);
                }
                break;
            // Ordinal 9 adds no length prefix, while ordinal 10 prefixes the message length. For
            // example, i() = 5 there gives 5 + c.s(5).
            case 9:
                keySize = ((z2h) ((m1h) key)).i();
                break;
            case 10:
                z2h keyMessage = (z2h) ((m1h) key);
                length = keyMessage.i();
                keySize = length + c.s(length);
                break;
            case 11:
                if (key instanceof b) {
                    length = ((b) key).F();
                    keySize = c.s(length) + length;
                } else {
                    length = ((byte[]) key).length;
                    keySize = length + c.s(length);
                }
                break;
            case 12:
                keySize = c.s(((Integer) key).intValue());
                break;
            case 13:
                // A d3h key is sized by the number its c() returns, and a plain Integer key is
                // sized directly.
                if (key instanceof d3h) {
                    keySize = c.a(((d3h) key).c());
                } else {
                    keySize = c.a(((Integer) key).intValue());
                }
                break;
            case 14:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 15:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 16:
                int intKey = ((Integer) key).intValue();
                // Zigzag mapping keeps small negative numbers short: -1 becomes (-1 >> 31) ^ -2 =
                // 1, and 1 becomes 0 ^ 2 = 2.
                keySize = c.s((intKey >> 31) ^ (intKey + intKey));
                break;
            case 17:
                long longKey = ((Long) key).longValue();
                keySize = c.a((longKey >> 63) ^ (longKey + longKey));
                break;
            default:
                // Only an ordinal above 17 lands here.
                Preconditions.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        int size = keySize + keyTagSize;
        // 16 is field number 2 shifted left by three, which is the value's tag.
        int valueTagSize = c.s(16);
        if (valueType == groupType) {
            m1h groupValue = (m1h) value;
            Charset charset2 = j3h.a;
            valueTagSize += valueTagSize;
        }
        size += valueTagSize;
        // Value sizing mirrors the key switch case for case, adding each payload size to the
        // running total.
        switch (valueType.ordinal()) {
            case 0:
                ((Double) value).getClass();
                return size + 8;
            case 1:
                ((Float) value).getClass();
                return size + 4;
            case 2:
                return c.a(((Long) value).longValue()) + size;
            case 3:
                return c.a(((Long) value).longValue()) + size;
            case 4:
                return c.a(((Integer) value).intValue()) + size;
            case 5:
                ((Long) value).getClass();
                return size + 8;
            case 6:
                ((Integer) value).getClass();
                return size + 4;
            case 7:
                ((Boolean) value).getClass();
                return size + 1;
            case 8:
                if (!(value instanceof b)) {
                    return c.b((String) value) + size;
                }
                int lazyLength = ((b) value).F();
                return size + c.s(lazyLength) + lazyLength;
            case 9:
                return ((z2h) ((m1h) value)).i() + size;
            case 10:
                z2h valueMessage = (z2h) ((m1h) value);
                int messageLength = valueMessage.i();
                return size + c.s(messageLength) + messageLength;
            case 11:
                if (!(value instanceof b)) {
                    int bytesLength = ((byte[]) value).length;
                    return c.s(bytesLength) + size + bytesLength;
                }
                int lazyBytesLength = ((b) value).F();
                return size + c.s(lazyBytesLength) + lazyBytesLength;
            case 12:
                return c.s(((Integer) value).intValue()) + size;
            case 13:
                if (!(value instanceof d3h)) {
                    return c.a(((Integer) value).intValue()) + size;
                }
                return c.a(((d3h) value).c()) + size;
            case 14:
                ((Integer) value).getClass();
                return size + 4;
            case 15:
                ((Long) value).getClass();
                return size + 8;
            case 16:
                int intValue = ((Integer) value).intValue();
                return size + c.s((intValue >> 31) ^ (intValue + intValue));
            case 17:
                long longValue = ((Long) value).longValue();
                return size + c.a((longValue >> 63) ^ (longValue + longValue));
            default:
                Preconditions.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
    }

    public final int computeFieldSize(Object key, int number, Object value) {
        // The outer tag uses the entry's own field number, so number 3 gives c.s(24).
        int tagSize = c.s(number << 3);
        int entrySize = computeSerializedSize(this.metadata, key, value);
        // SizeSums.combine receives the entry size twice along with the outer tag size.
        return SizeSums.combine(entrySize, entrySize, tagSize);
    }

    public final TaggedTriple getMetadata() {
        return this.metadata;
    }
}
