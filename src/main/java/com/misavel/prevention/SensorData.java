/*
 * Immutable sensor reading of three float axis values and two long timestamps, valuesTgen and
 * valuesTin, with value equality over all five fields.
 */
package com.misavel.prevention;

public final class SensorData {
    public final long valuesTgen;
    public final long valuesTin;
    public final float valueX;
    public final float valueY;
    public final float valueZ;

    public SensorData(long valuesTgen, long valuesTin, float valueX, float valueY, float valueZ) {
        this.valuesTgen = valuesTgen;
        this.valuesTin = valuesTin;
        this.valueX = valueX;
        this.valueY = valueY;
        this.valueZ = valueZ;
    }

    public final float getValueX() {
        return this.valueX;
    }

    public final float getValueY() {
        return this.valueY;
    }

    public final float getValueZ() {
        return this.valueZ;
    }

    public final long getValuesTgen() {
        return this.valuesTgen;
    }

    public final long getValuesTin() {
        return this.valuesTin;
    }

    /**
     * Floats are compared with Float.compare, so a NaN equals another NaN while 0.0f and -0.0f
     * count as different, unlike the == operator.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SensorData)) {
                return false;
            }

            SensorData data = (SensorData) other;
            if (this.valuesTgen != data.valuesTgen) {
                return false;
            }

            if (this.valuesTin != data.valuesTin) {
                return false;
            }

            if (Float.compare(this.valueX, data.valueX) != 0) {
                return false;
            }

            if (Float.compare(this.valueY, data.valueY) != 0) {
                return false;
            }

            if (Float.compare(this.valueZ, data.valueZ) != 0) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        int hash = Long.hashCode(this.valuesTgen);
        // Folds the five field hashes with the usual factor 31 in field order; Float.hashCode
        // works on the float's bit pattern, which keeps it consistent with the Float.compare
        // checks in equals.
        hash = ((hash * 31 + Long.hashCode(this.valuesTin)) * 31 + Float.hashCode(this.valueX)) * 31 + Float.hashCode(this.valueY);
        return hash * 31 + Float.hashCode(this.valueZ);
    }

    /**
     * The text label reads "SensorEvent" although the class is SensorData.
     */
    public String toString() {
        return "SensorEvent(valuesTgen=" + this.valuesTgen + ", valuesTin=" + this.valuesTin + ", valueX=" + this.valueX + ", valueY=" + this.valueY + ", valueZ=" + this.valueZ + ')';
    }
}
