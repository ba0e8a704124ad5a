/*
 * Reads and writes primitive values at raw offsets through sun.misc.Unsafe. Byte and boolean
 * accesses go to UnsafeHelper, which picks one of two routines by the flag
 * UnsafeHelper.unalignedAccess. Float and double accesses go straight to Unsafe's int and long
 * calls, converting the bits on the way in and out. The get methods take the offset first, while
 * most put methods take the object first.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeMemoryAccessor2 {
  public UnsafeMemoryAccessor(Unsafe unsafe, byte b) {
    super(unsafe, b);
  }

  @Override
  public final void putByteSafe(long j, Object obj, byte b) {
    if (UnsafeHelper.unalignedAccess) {
      UnsafeHelper.putByteAligned(j, obj, b);
    } else {
      UnsafeHelper.putByteUnaligned(j, obj, b);
    }
  }

  @Override
  public final boolean getBooleanSafe(long j, Object obj) {
    return UnsafeHelper.unalignedAccess
        ? UnsafeHelper.getBooleanAligned(j, obj)
        : UnsafeHelper.getBooleanUnaligned(j, obj);
  }

  @Override
  public final void putBooleanSafe(Object obj, long j, boolean z) {
    if (UnsafeHelper.unalignedAccess) {
      // A boolean is stored as one byte, 1 for true and 0 for false.
      UnsafeHelper.putByteAligned(j, obj, (byte) (z ? 1 : 0));
    } else {
      UnsafeHelper.putByteUnaligned(j, obj, (byte) (z ? 1 : 0));
    }
  }

  @Override
  public final float getFloatDirect(long j, Object obj) {
    return Float.intBitsToFloat(unsafe.getInt(obj, j));
  }

  @Override
  public final void putFloatDirect(Object obj, long j, float f) {
    // floatToIntBits folds every NaN into one canonical pattern, so a NaN payload is not kept;
    // getFloatDirect turns the int back with intBitsToFloat.
    int floatToIntBits = Float.floatToIntBits(f);
    unsafe.putInt(obj, j, floatToIntBits);
  }

  @Override
  public final double getDoubleDirect(long j, Object obj) {
    return Double.longBitsToDouble(unsafe.getLong(obj, j));
  }

  @Override
  public final void putDoubleDirect(Object obj, long j, double d) {
    // As with floats, doubleToLongBits gives every NaN the same bits; getDoubleDirect reverses the
    // conversion with longBitsToDouble.
    long doubleToLongBits = Double.doubleToLongBits(d);
    unsafe.putLong(obj, j, doubleToLongBits);
  }
}
