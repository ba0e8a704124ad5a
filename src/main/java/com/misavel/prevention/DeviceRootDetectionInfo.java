/*
 * Immutable value holding eight boolean results of device integrity checks plus an array of
 * environment strings. equals, hashCode and toString all cover the same nine fields. The array is
 * compared, hashed and printed by content through java.util.Arrays, not by reference.
 */
package com.misavel.prevention;

import java.util.Arrays;

import unnamed.CommonUtils2;

public final class DeviceRootDetectionInfo {
    public final boolean systemFunctionCallResult;
    public final boolean suFileAccessible;
    public final boolean mountLogsContainMagisk;
    public final boolean xposedPackage;
    public final boolean adbEnabled;
    public final boolean runtimeXposed;
    public final boolean runtimeFrida;
    public final boolean zygoteForked;
    /**
     * May be null. The array reference is stored as given, without a copy, so later writes to the
     * caller's array change what this object holds.
     */
    public final String[] systemEnvironment;

    public DeviceRootDetectionInfo(boolean systemFunctionCallResult, boolean suFileAccessible, boolean mountLogsContainMagisk, boolean xposedPackage, boolean adbEnabled, boolean runtimeXposed, boolean runtimeFrida, boolean zygoteForked, String[] systemEnvironment) {
        this.systemFunctionCallResult = systemFunctionCallResult;
        this.suFileAccessible = suFileAccessible;
        this.mountLogsContainMagisk = mountLogsContainMagisk;
        this.xposedPackage = xposedPackage;
        this.adbEnabled = adbEnabled;
        this.runtimeXposed = runtimeXposed;
        this.runtimeFrida = runtimeFrida;
        this.zygoteForked = zygoteForked;
        this.systemEnvironment = systemEnvironment;
    }

    public final boolean getRuntimeFrida() {
        return this.runtimeFrida;
    }

    public final boolean getRuntimeXposed() {
        return this.runtimeXposed;
    }

    public final boolean getXposedPackage() {
        return this.xposedPackage;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's
     * equality, hash and printed form.
     */
    public final String[] getSystemEnvironment() {
        return this.systemEnvironment;
    }

    public final boolean getAdbEnabled() {
        return this.adbEnabled;
    }

    /**
     * Requires exactly this class, then compares the eight flags one by one, returning false at
     * the first difference. It ends with an element-wise array comparison.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DeviceRootDetectionInfo.class != obj.getClass()) {
            return false;
        }
        DeviceRootDetectionInfo deviceRootDetectionInfo = (DeviceRootDetectionInfo) obj;
        if (this.systemFunctionCallResult != deviceRootDetectionInfo.systemFunctionCallResult) {
            return false;
        }
        if (this.suFileAccessible != deviceRootDetectionInfo.suFileAccessible) {
            return false;
        }
        if (this.mountLogsContainMagisk != deviceRootDetectionInfo.mountLogsContainMagisk) {
            return false;
        }
        if (this.xposedPackage != deviceRootDetectionInfo.xposedPackage) {
            return false;
        }
        if (this.adbEnabled != deviceRootDetectionInfo.adbEnabled) {
            return false;
        }
        if (this.runtimeXposed != deviceRootDetectionInfo.runtimeXposed) {
            return false;
        }
        if (this.runtimeFrida != deviceRootDetectionInfo.runtimeFrida) {
            return false;
        }
        if (this.zygoteForked != deviceRootDetectionInfo.zygoteForked) {
            return false;
        }
        // Two null arrays are equal, while a null array and an empty array are not.
        return Arrays.equals(this.systemEnvironment, deviceRootDetectionInfo.systemEnvironment);
    }

    public final boolean getMountLogsContainMagisk() {
        return this.mountLogsContainMagisk;
    }

    public final boolean getSuFileAccessible() {
        return this.suFileAccessible;
    }

    public final boolean getSystemFunctionCallResult() {
        return this.systemFunctionCallResult;
    }

    public final boolean getZygoteForked() {
        return this.zygoteForked;
    }

    public int hashCode() {
        // Folds the eight flags in declaration order with factor 31,
        // then adds Arrays.hashCode of the environment, which is 0 for a null array. Since equals
        // checks the same nine fields, equal objects hash alike.
        return (((((((Boolean.hashCode(this.systemFunctionCallResult) * 31 + Boolean.hashCode(this.suFileAccessible)) * 31 + Boolean.hashCode(this.mountLogsContainMagisk)) * 31 + Boolean.hashCode(this.xposedPackage)) * 31 + Boolean.hashCode(this.adbEnabled)) * 31 + Boolean.hashCode(this.runtimeXposed)) * 31 + Boolean.hashCode(this.runtimeFrida)) * 31 + Boolean.hashCode(this.zygoteForked)) * 31 + Arrays.hashCode(this.systemEnvironment);
    }

    /**
     * The labels use is/has prefixes that differ from the field names; for example, xposedPackage
     * prints as hasXposedPackage. The array text comes from Arrays.toString, which prints null for
     * a missing array, and ')' is handed to the final helper call.
     */
    public String toString() {
        return CommonUtils2.appendStringAndChar(new StringBuilder("DeviceRootDetectionInfo(isSystemFunctionCallResult=").append(this.systemFunctionCallResult).append(", isSuFileAccessible=").append(this.suFileAccessible).append(", isMountLogsContainMagisk=").append(this.mountLogsContainMagisk).append(", hasXposedPackage=").append(this.xposedPackage).append(", isAdbEnabled=").append(this.adbEnabled).append(", hasRuntimeXposed=").append(this.runtimeXposed).append(", hasRuntimeFrida=").append(this.runtimeFrida).append(", isZygoteForked=").append(this.zygoteForked).append(", systemEnvironment="), Arrays.toString(this.systemEnvironment), ')');
    }
}
