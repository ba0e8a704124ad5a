/*
 * Reads and writes primitive values at raw offsets inside an object through sun.misc.Unsafe.
 * Floats and doubles are passed to Unsafe as their int or long bit patterns. Bytes and booleans
 * are delegated to static helpers, which pick the big- or little-endian variant from a flag. The
 * get and put methods use UnsafeAccess for that choice, and the load and store methods use
 * UnsafeAccessCompat. isUnsafeAvailable probes the Unsafe instance, while the float and double
 * methods call it directly and throw NullPointerException when it is null.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeMemoryAccessor2 {

    public final Unsafe unsafe;

    /**
     * Only picks which logger isUnsafeAvailable reports a failed probe to.
     */
    public final byte kind;
    public UnsafeMemoryAccessor2(Unsafe unsafe, byte kind) {
        this.kind = kind;
        this.unsafe = unsafe;
    }

    /**
     * These methods take the offset before the target, while Unsafe itself takes the target first;
     * putBoolean, putFloat and putDouble also take the target first.
     */
    public boolean getBoolean(long offset, Object target) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            // Any nonzero byte reads as true.
            return UnsafeAccess.getByteBigEndian(offset, target) != 0;
        }
        return UnsafeAccess.getByteLittleEndian(offset, target) != 0;
    }

    public byte getByte(long offset, Object target) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            return UnsafeAccess.getByteBigEndian(offset, target);
        }
        return UnsafeAccess.getByteLittleEndian(offset, target);
    }

    public double getDouble(long offset, Object target) {
        // Reads eight bytes as a long and reinterprets the bits, with no numeric conversion.
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    public float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    public void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            // True is stored as 1 and false as 0.
            UnsafeAccess.putByteBigEndian(offset, target, (byte) (value ? 1 : 0));
            return;
        }
        UnsafeAccess.putByteLittleEndian(offset, target, (byte) (value ? 1 : 0));
    }

    /**
     * Unlike putBoolean, this takes the offset before the target.
     */
    public void putByte(long offset, Object target, byte value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(offset, target, value);
            return;
        }
        UnsafeAccess.putByteLittleEndian(offset, target, value);
    }

    public void putDouble(Object target, long offset, double value) {
        // doubleToLongBits collapses every NaN to one canonical bit pattern, so a NaN payload is
        // not preserved.
        long doubleToLongBits = Double.doubleToLongBits(value);
        unsafe.putLong(target, offset, doubleToLongBits);
    }

    public void putFloat(Object target, long offset, float value) {
        // floatToIntBits also collapses NaNs; for example 1.0f is written as the int 0x3F800000.
        int floatToIntBits = Float.floatToIntBits(value);
        unsafe.putInt(target, offset, floatToIntBits);
    }

    // Checks that Unsafe offers every method this accessor relies on.
    public boolean isUnsafeAvailable() {
        byte kind = this.kind;
        Class<Integer> intClass = int.class;
        Class<Long> longClass = long.class;
        Unsafe unsafe = this.unsafe;
        // Both kinds probe the same nine methods and differ only in the logger used when one is
        // missing.
        switch (kind) {
            case 0:
                // A null instance returns false without logging.
                if (unsafe != null) {
                    try {
                        Class unsafeClass = unsafe.getClass();
                        unsafeClass.getMethod("objectFieldOffset", Field.class);
                        unsafeClass.getMethod("arrayBaseOffset", Class.class);
                        unsafeClass.getMethod("arrayIndexScale", Class.class);
                        unsafeClass.getMethod("getInt", Object.class, longClass);
                        unsafeClass.getMethod("putInt", Object.class, longClass, intClass);
                        unsafeClass.getMethod("getLong", Object.class, longClass);
                        unsafeClass.getMethod("putLong", Object.class, longClass, longClass);
                        unsafeClass.getMethod("getObject", Object.class, longClass);
                        unsafeClass.getMethod("putObject", Object.class, longClass, Object.class);
                        return true;
                    } catch (Throwable e) {
                        // Throwable is caught, so linkage errors as well as NoSuchMethodException
                        // end in false.
                        UnsafeAccess.logMissingMethod(e);
                    }
                }
                return false;
            default:
                if (unsafe != null) {
                    try {
                        Class unsafeClass = unsafe.getClass();
                        unsafeClass.getMethod("objectFieldOffset", Field.class);
                        unsafeClass.getMethod("arrayBaseOffset", Class.class);
                        unsafeClass.getMethod("arrayIndexScale", Class.class);
                        unsafeClass.getMethod("getInt", Object.class, longClass);
                        unsafeClass.getMethod("putInt", Object.class, longClass, intClass);
                        unsafeClass.getMethod("getLong", Object.class, longClass);
                        unsafeClass.getMethod("putLong", Object.class, longClass, longClass);
                        unsafeClass.getMethod("getObject", Object.class, longClass);
                        unsafeClass.getMethod("putObject", Object.class, longClass, Object.class);
                        return true;
                    } catch (Throwable e) {
                        LegacyUnsafeAccess.logMissingMethod(e);
                    }
                }
                return false;
        }
    }

    /**
     * Reports no support for unaligned access in every case.
     */
    public boolean supportsUnalignedAccess() {
        return false;
    }

    public void storeByte(long offset, Object target, byte value) {
        if (UnsafeAccessCompat.IS_BIG_ENDIAN) {
            UnsafeAccessCompat.putByteBigEndian(offset, target, value);
            return;
        }
        UnsafeAccessCompat.putByteLittleEndian(offset, target, value);
    }

    public boolean loadBoolean(long offset, Object target) {
        if (UnsafeAccessCompat.IS_BIG_ENDIAN) {
            // Unlike getBoolean, the decoding to boolean is left to the helper.
            return UnsafeAccessCompat.getBooleanBigEndian(offset, target);
        }
        return UnsafeAccessCompat.getBooleanLittleEndian(offset, target);
    }

    public void storeBoolean(Object target, long offset, boolean value) {
        if (UnsafeAccessCompat.IS_BIG_ENDIAN) {
            UnsafeAccessCompat.putByteBigEndian(offset, target, value ? (byte) 1 : (byte) 0);
            return;
        }
        UnsafeAccessCompat.putByteLittleEndian(offset, target, value ? (byte) 1 : (byte) 0);
    }

    /**
     * The load and store pairs repeat the float and double bit reinterpretation of the get and put
     * methods.
     */
    public float loadFloat(long offset, Object target) {
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    public void storeFloat(Object target, long offset, float value) {
        int floatToIntBits = Float.floatToIntBits(value);
        unsafe.putInt(target, offset, floatToIntBits);
    }

    public double loadDouble(long offset, Object target) {
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    public void storeDouble(Object target, long offset, double value) {
        long doubleToLongBits = Double.doubleToLongBits(value);
        unsafe.putLong(target, offset, doubleToLongBits);
    }
}
