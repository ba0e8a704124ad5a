/*
 * Checks two values against a lower and an upper bound, with the allowed outcomes chosen by a bit
 * mask. The mask holds four 3-bit groups: bits 0-2 test valueA against min, bits 4-6 valueA
 * against max, bits 8-10 valueB against min, and bits 12-14 valueB against max. Each comparison
 * yields 1 for greater, 2 for equal and 4 for less.
 */
package unnamed;

public final class SizeConstraints {
    public int min;
    public int mask;
    public int max;
    public int valueA;
    public int valueB;

    /**
     * A group with no bits set is skipped, so a mask of 0 always matches; any enabled group whose
     * outcome bit is clear makes the result false.
     */
    public final boolean matches() {
        int mask = this.mask;
        if ((mask & 7) != 0) {
            int valueA = this.valueA;
            int min = this.min;
            // For example, with mask 6 (equal or less), valueA 3 and min 5 give 4, and 4 & 6 is
            // non-zero, so this test passes.
            byte access = (byte)(valueA > min ? 1 : (valueA == min ? 2 : 4));
            if ((access & mask) == 0) {
                return false;
            }
        }
        if ((mask & 0x70) != 0) {
            int valueA2 = this.valueA;
            int max = this.max;
            byte access2 = (byte)(valueA2 > max ? 1 : (valueA2 == max ? 2 : 4));
            // The outcome is shifted into its group. For instance, with mask 0x30 (greater or
            // equal), valueA equal to max gives 2 << 4 = 0x20, which passes.
            if ((((access2 << 4) & mask) != 0)) {
                // ok
            } else {
                return false;
            }
        }
        if ((mask & 0x700) != 0) {
            int valueB = this.valueB;
            int min = this.min;
            byte access3 = (byte)(valueB > min ? 1 : (valueB == min ? 2 : 4));
            if ((((access3 << 8) & mask) != 0)) {
                // ok
            } else {
                return false;
            }
        }
        if ((mask & 0x7000) != 0) {
            int valueB2 = this.valueB;
            int max = this.max;
            byte access4 = (byte)(valueB2 > max ? 1 : (valueB2 == max ? 2 : 4));
            if ((((access4 << 12) & mask) != 0)) {
                // ok
            } else {
                return false;
            }
        }
        return true;
    }
}
