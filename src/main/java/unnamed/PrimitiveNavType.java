/*
 * Stores and reads one primitive navigation argument in an Android Bundle, with the kind chosen by
 * the type byte. get, put, parseValue and getName each switch on that byte, so a new kind needs a
 * case in all four. The boolean given to the constructor is passed unchanged to BundleValueType.
 */
package unnamed;

import android.os.Bundle;

public final class PrimitiveNavType extends BundleValueType {
    // 0 = boolean, 1 = int, 2 = long, anything else = string
    public final byte type;

    public PrimitiveNavType(byte b, boolean z) {
        super(z);
        this.type = b;
    }

    @Override
    public final Object get(Bundle bundle, String str) {
        Object string = null;
        switch (this.type) {
            case 0:
                bundle.getClass();
                // An absent key or stored null yields null. Reading with defaults false and then
                // true tells a stored boolean from another type: if both reads return their
                // defaults, no boolean is stored and it throws.
                if (bundle.containsKey(str) && !BufferUtil.isNullValue(bundle, str)) {
                    boolean z = bundle.getBoolean(str, false);
                    if (z || !bundle.getBoolean(str, true)) {
                        string = Boolean.valueOf(z);
                    } else {
                        SavedStateErrors.throwMissingSavedState(str);
                        throw null;
                    }
                }
                return string;
            case 1:
                bundle.getClass();
                return BufferUtil.readInt(bundle, str);
            case 2:
                bundle.getClass();
                // Two reads with opposite sentinels: only a missing or non-long entry returns both
                // defaults, so a stored Long.MIN_VALUE is still returned. Unlike the boolean and
                // string cases, a missing key throws instead of giving null.
                long j = bundle.getLong(str, Long.MIN_VALUE);
                if (j != Long.MIN_VALUE || bundle.getLong(str, Long.MAX_VALUE) != Long.MAX_VALUE) {
                    return Long.valueOf(j);
                }
                SavedStateErrors.throwMissingSavedState(str);
                throw null;
            default:
                bundle.getClass();
                // An absent key or stored null yields null, while a key holding a non-string makes
                // getString return null and throws.
                if (bundle.containsKey(str) && !BufferUtil.isNullValue(bundle, str)) {
                    String string2 = bundle.getString(str);
                    if (string2 != null) {
                        string = string2;
                    } else {
                        SavedStateErrors.throwMissingSavedState(str);
                        throw null;
                    }
                }
                return string;
        }
    }

    @Override
    public final String getName() {
        switch (this.type) {
            case 0:
                return "boolean";
            case 1:
                return "integer";
            case 2:
                return "long";
            default:
                return "string";
        }
    }

    @Override
    public final Object parseValue(String value) {
        boolean z = true;
        switch (this.type) {
            case 0:
                // Case-sensitive: only exactly "true" or "false" is accepted, so "True" takes the
                // error path.
                if (!value.equals("true")) {
                    if (!value.equals("false")) {
                        MultiAdapter.throwIllegalArgumentMessage("A boolean NavType only accepts \"true\" or \"false\" values.");
                        return null;
                    }
                    z = false;
                }
                return Boolean.valueOf(z);
            case 1:
                // A "0x" prefix switches to base 16: "0x1F" gives 31 and "42" gives 42; any other
                // text parseInt cannot read throws NumberFormatException.
                boolean hexInt = IntParser.startsWith(value, "0x", false);
                int radix = 10;
                if (hexInt) {
                    value = value.substring(2);
                    ZipKt.checkRadix(16);
                    radix = 16;
                }
                return Integer.valueOf(Integer.parseInt(value, radix));
            case 2:
                // A trailing "L" is stripped before the same hex check: "0x10L" parses as 16 and
                // "123L" as 123.
                if (IntParser.endsWith(value, "L", false)) {
                    value = value.substring(0, value.length() - 1);
                }
                boolean hexLong = IntParser.startsWith(value, "0x", false);
                int longRadix = 10;
                if (hexLong) {
                    value = value.substring(2);
                    ZipKt.checkRadix(16);
                    longRadix = 16;
                }
                return Long.valueOf(Long.parseLong(value, longRadix));
            default:
                // The literal text "null" maps to a null value, so that exact string cannot be
                // passed through as text.
                if (value.equals("null")) {
                    return null;
                }
                return value;
        }
    }

    @Override
    public final void put(Bundle bundle, String key, Object value) {
        switch (this.type) {
            case 0:
                // Casts without a check; a value of the wrong type throws ClassCastException.
                boolean z = ((Boolean) value).booleanValue();
                key.getClass();
                bundle.putBoolean(key, z);
                break;
            case 1:
                int i = ((Number) value).intValue();
                key.getClass();
                bundle.putInt(key, i);
                break;
            case 2:
                long jLongValue = ((Number) value).longValue();
                key.getClass();
                bundle.putLong(key, jLongValue);
                break;
            default:
                String str = (String) value;
                key.getClass();
                if (str != null) {
                    bundle.putString(key, str);
                } else {
                    bundle.putString(key, null);
                }
                break;
        }
    }
}
