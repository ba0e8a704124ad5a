package unnamed;
import kotlin.random.RandomKt;

public abstract class AbstractRandom {

    public static final ThreadLocalRandomSource implementation;

    public static final Default DEFAULT = new Default();

  static {
      Integer sdkInt = AndroidVersion.SDK_INT;
      implementation = sdkInt != null && sdkInt.intValue() < 34 ? new LegacyRandomSource() : new ModernRandomSource();
  }

  public AbstractRandom() {
  }

  public int nextBits(int bits){
      return implementation.nextBits(bits);
  }

  public int nextInt2() {
      return implementation.nextInt();
  }

  public int nextIntBound(int until) {
      return nextIntRange(0, until);
  }

  public int nextIntRange(int from, int until) {
     int nextInt;

    if (until <= from) {
      ExceptionThrower.throwIllegalArgument(RandomKt.boundsErrorMessage(from, until));
      return 0;
    }
       int n = until - from;
       if (n <= 0 && n != Integer.MIN_VALUE) {
           // the range does not fit into an int, so draw until a value falls inside it
           do {
               nextInt = nextInt2();
           } while (from > nextInt || nextInt >= until);
           return nextInt;
       }
       if ((-n & n) == n) {
           // power of two: take the needed number of bits
           nextInt = nextBits(31 - Integer.numberOfLeadingZeros(n));
       } else {
           int v;
           // reject draws that would bias the remainder
           do {
               v = nextInt2() >>> 1;
               nextInt = v % n;
           } while (n - 1 + (v - nextInt) < 0);
       }
       return from + nextInt;

  }

  public long nextLong2() {
      return (((long)nextInt2()) << 32) +  nextInt2();
  }

  public long nextLongBound(long until) {
      return nextLongRange(0L, until);

  }

  public long nextLongRange(long from, long until) {
     long result;

    if (until <= from) {
        ExceptionThrower.throwIllegalArgument(RandomKt.boundsErrorMessage(from, until));
        return 0L;
    }
        long n = until - from;
       if (n > 0) {
           if ((-n & n) == n) {
               // power of two: take the needed bits from the low or high half
               int fromIndex = (int)n;
               int highBits = (int)(n >>> 32);
               if (fromIndex != 0) {
                   return from + (nextBits(31 - Integer.numberOfLeadingZeros(fromIndex)) & 4294967295L);
               }
               if (highBits == 1) {
                   return from + (nextInt2() & 4294967295L);
               }
               return from + ((((long)nextBits(31 - Integer.numberOfLeadingZeros(highBits))) << 32) + (nextInt2() & 4294967295L));
           }
           long j;
           // reject draws that would bias the remainder
           do {
                j = nextLong2() >>> 1;
                result = j % n;
           } while (n - 1 + (j - result) < 0);
           return from + result;
       }
       // the range does not fit into a long, so draw until a value falls inside it
       do {
           result = nextLong2();
       } while (from > result || result >= until);
      return result;

  }

  public AbstractRandom(int ignored) {
  }

}
