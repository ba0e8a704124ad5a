/*
 * Immutable value holding five strings, valuesX, valuesY, valuesZ, valuesTin and valuesTgen, with
 * equality, hashing and a readable form based on all five.
 */
package com.misavel.prevention;

import unnamed.Objects2;
import unnamed.CommonUtils2;

public final class RlbeCompressObject {
    public final String valuesX;
    public final String valuesY;
    public final String valuesZ;
    public final String valuesTin;
    public final String valuesTgen;

    /**
     * Each argument is checked for null, so every field is non-null and hashCode can call hashCode
     * on them directly.
     */
    public RlbeCompressObject(String valuesX, String valuesY, String valuesZ, String valuesTin, String valuesTgen) {
        valuesX.getClass();
        valuesY.getClass();
        valuesZ.getClass();
        valuesTin.getClass();
        valuesTgen.getClass();
        this.valuesX = valuesX;
        this.valuesY = valuesY;
        this.valuesZ = valuesZ;
        this.valuesTin = valuesTin;
        this.valuesTgen = valuesTgen;
    }

    public final String getValuesTgen() {
        return this.valuesTgen;
    }

    public final String getValuesTin() {
        return this.valuesTin;
    }

    public final String getValuesX() {
        return this.valuesX;
    }

    public final String getValuesY() {
        return this.valuesY;
    }

    public final String getValuesZ() {
        return this.valuesZ;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RlbeCompressObject)) {
            return false;
        }
        RlbeCompressObject rlbeCompressObject = (RlbeCompressObject) obj;
        if (!Objects2.areEqual(this.valuesX, rlbeCompressObject.valuesX)) {
            return false;
        }
        if (!Objects2.areEqual(this.valuesY, rlbeCompressObject.valuesY)) {
            return false;
        }
        if (!Objects2.areEqual(this.valuesZ, rlbeCompressObject.valuesZ)) {
            return false;
        }
        if (!Objects2.areEqual(this.valuesTin, rlbeCompressObject.valuesTin)) {
            return false;
        }
        if (Objects2.areEqual(this.valuesTgen, rlbeCompressObject.valuesTgen)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.valuesTgen.hashCode() + CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(this.valuesX.hashCode() * 31, 31, this.valuesY), 31, this.valuesZ), 31, this.valuesTin);
    }

    @Override
    public String toString() {
        return CommonUtils2.appendStringAndChar(new StringBuilder("RLBECompressObject(valuesX=").append(this.valuesX).append(", valuesY=").append(this.valuesY).append(", valuesZ=").append(this.valuesZ).append(", valuesTin=").append(this.valuesTin).append(", valuesTgen="), this.valuesTgen, ')');
    }
}
