/*
 * Immutable description of one device sensor: reporting mode, name, power, resolution, type as int
 * and as string, vendor and version. It provides field-wise equality, hashing and a text form
 * labelled SensorsData.
 */
package com.misavel.prevention;

import unnamed.CommonUtils2;
import unnamed.StringBuilders;
import unnamed.FloatHasher;
import unnamed.jh6;
import unnamed.DataClassHelpers;

public final class SensorInfo {
    public final int reportingMode;
    public final String name;
    public final float power;
    public final float resolution;
    public final String stringType;
    public final int type;
    public final String vendorName;
    public final int version;

    public SensorInfo(int reportingMode, String name, float power, float resolution,
            String stringType, int type, String vendorName, int version) {
        // The three strings are null-checked up front; the numeric fields take any value,
        // including NaN for the floats.
        name.getClass(); stringType.getClass(); vendorName.getClass();
        this.reportingMode = reportingMode;
        this.name = name;
        this.power = power;
        this.resolution = resolution;
        this.stringType = stringType;
        this.type = type;
        this.vendorName = vendorName;
        this.version = version;
    }

    public final String getName() {
        return name;
    }

    public final float getPower() {
        return power;
    }

    public final int getReportingMode() {
        return reportingMode;
    }

    public final float getResolution() {
        return resolution;
    }

    public final String getStringType() {
        return stringType;
    }

    public final int getType() {
        return type;
    }

    public final String getVendorName() {
        return vendorName;
    }

    public final int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SensorInfo)) {
            return false;
        }
        SensorInfo that = (SensorInfo) other;
        if (reportingMode != that.reportingMode) {
            return false;
        }
        if (!jh6.g(name, that.name)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (Float.compare(power, that.power) != 0) {
            return false;
        }
        if (Float.compare(resolution, that.resolution) != 0) {
            return false;
        }
        if (!jh6.g(stringType, that.stringType)) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (!jh6.g(vendorName, that.vendorName)) {
            return false;
        }
        return version == that.version;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order through helper calls, each given 31 as the
        // multiplier, and version's hash is added last.
        int hash = CommonUtils2.hashWithString(Integer.hashCode(reportingMode) * 31, 31, name);
        int hash1 = FloatHasher.combine(power, hash, 31);
        int hash2 = CommonUtils2.hashWithString(FloatHasher.combine(resolution, hash1, 31), 31, this.stringType);
        int hash3 = CommonUtils2.hashWithString(DataClassHelpers.hashCombine(type, hash2, 31), 31, vendorName);
        return Integer.hashCode(version) + hash3;
    }

    @Override
    public String toString() {
        // The label reads SensorsData rather than the class name, and the closing parenthesis
        // follows version.
        return StringBuilders.appendClosing(new StringBuilder("SensorsData(reportingMode=").append(reportingMode).append(", name=").append(name)
                .append(", power=").append(power).append(", resolution=").append(resolution).append(", stringType=").append(stringType)
                .append(", type=").append(type).append(", vendorName=").append(vendorName).append(", version="), version, ')');
    }
}
