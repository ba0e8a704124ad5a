/*
 * Holds a range plus a fallback pair and clamps values into the range. Type 2 starts with the
 * extreme int values, which act as markers for an unset bound on either side.
 */
package unnamed;

public final class MinMaxTracker {

    public final byte type;

    public int min;

    public int max;

    public int secondMax;

    public int secondMin;

    public MinMaxTracker(int max, int min, int secondMax, int secondMin) {
        this.type = (byte) 0;
        this.max = max;
        this.min = min;
        this.secondMax = secondMax;
        this.secondMin = secondMin;
    }

    /**
     * A value at or below a set min returns min, unless max is also set and min exceeds secondMax,
     * in which case it returns secondMax. The max side mirrors this using secondMin. Example with
     * min 10, max 20 and secondMax 5: clamp(3) gives 5, clamp(15) gives 15, and clamp(25) gives 20
     * when secondMin is at most 20.
     */
    public int clamp(int value) {
        int min = this.min;
        boolean minUnset = min == Integer.MIN_VALUE;
        int max = this.max;
        boolean maxUnset = max == Integer.MAX_VALUE;
        if (!minUnset && value - min <= 0) {
            if (!maxUnset) {
                int secondMax = this.secondMax;
                if (min > secondMax) {
                    return secondMax;
                }
            }
            return min;
        }
        if (!maxUnset && max - value <= 0) {
            if (!minUnset) {
                int secondMin = this.secondMin;
                if (max < secondMin) {
                    return secondMin;
                }
            }
            return max;
        }
        return value;
    }

    /**
     * A value of 1 checks max minus min, and any other value checks the second pair. A difference
     * of exactly 1 counts as no gap, so bounds 4 and 5 give false.
     */
    public boolean hasGap(int which) {
        int gap;
        if (which == 1) {
            gap = this.max - this.min;
        } else {
            gap = this.secondMax - this.secondMin;
        }
        return gap > 1;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 2:
                return " min:" + this.min + " " + this.secondMin + " max:" + this.max + " " + this.secondMax;
            default:
                return super.toString();
        }
    }

    /**
     * Types other than 2 leave all four bounds at 0.
     */
    public MinMaxTracker(byte type) {
        this.type = type;
        if (type == 2) {
            this.min = Integer.MIN_VALUE;
            this.max = Integer.MAX_VALUE;
        }
    }
}
