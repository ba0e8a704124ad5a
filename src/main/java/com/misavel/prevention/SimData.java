/*
 * Immutable record of one SIM slot's details: carrier and network names, country codes, data and
 * roaming flags, SIM state and several identifiers. Every field is set once in the constructor and
 * read through getters. The mask constructor follows Kotlin's default-argument convention and
 * fills skipped parameters with null, or 0 for simState. equals, hashCode and toString all cover
 * the same 19 fields in declaration order, like a Kotlin data class, so two instances built from
 * the same values are equal and hash alike.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimData {
    /**
     * Primitive, and the one parameter the mask constructor never replaces, so every instance
     * keeps the slot index it was given.
     */
    public final int slotIndex;
    /**
     * Boxed, so null is a valid value distinct from 0; equals and hashCode handle null explicitly.
     */
    public final Integer subscriptionId;
    public final String displayName;
    public final String networkOperator;
    public final String networkOperatorName;
    public final String networkCountryIso;
    public final String simOperator;
    public final String simOperatorName;
    public final String simCountryIso;
    /**
     * Boxed like subscriptionId; null adds 0 to the hash.
     */
    public final Integer simCarrierId;
    public final String simCarrierIdName;
    /**
     * The three flags are Boolean objects rather than primitives, so each can be null as well as
     * true or false.
     */
    public final Boolean isDataEnabled;
    public final Boolean isDataRoamingEnabled;
    public final Boolean isNetworkRoaming;
    /**
     * Primitive; the mask constructor substitutes 0 rather than null when its bit is set.
     */
    public final int simState;
    public final String simSerialNumber;
    public final String deviceId;
    public final String deviceSoftwareVersion;
    public final String subscriberId;

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getDeviceSoftwareVersion() {
        return deviceSoftwareVersion;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getNetworkCountryIso() {
        return networkCountryIso;
    }

    public final String getNetworkOperator() {
        return networkOperator;
    }

    public final String getNetworkOperatorName() {
        return networkOperatorName;
    }

    public final String getSimOperatorName() {
        return simOperatorName;
    }

    public final Integer getSimCarrierId() {
        return simCarrierId;
    }

    public final String getSimCarrierIdName() {
        return simCarrierIdName;
    }

    /**
     * Returns the boxed flag, so unboxing it in a boolean context throws NullPointerException when
     * it is null; the same holds for the other two flags.
     */
    public final Boolean isDataEnabled() {
        return isDataEnabled;
    }

    public final Boolean isDataRoamingEnabled() {
        return isDataRoamingEnabled;
    }

    public final Boolean isNetworkRoaming() {
        return isNetworkRoaming;
    }

    public final String getSimOperator() {
        return simOperator;
    }

    public final String getSimCountryIso() {
        return simCountryIso;
    }

    public final String getSimSerialNumber() {
        return simSerialNumber;
    }

    /**
     * Returns a primitive, so it is never null; an instance built with the simState bit set
     * reports 0.
     */
    public final int getSimState() {
        return simState;
    }

    public final String getSubscriberId() {
        return subscriberId;
    }

    public final Integer getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Primitive, so it never needs a null check.
     */
    public final int getSlotIndex() {
        return slotIndex;
    }

    /**
     * Stores each argument as given, with no validation; the parameter order matches the field
     * declaration order that equals, hashCode and toString also follow.
     */
    public SimData(int slotIndex, Integer subscriptionId, String displayName, String networkOperator, String networkOperatorName, String networkCountryIso, String simOperator, String simOperatorName, String simCountryIso, Integer simCarrierId, String simCarrierIdName, Boolean isDataEnabled, Boolean isDataRoamingEnabled, Boolean isNetworkRoaming, int simState, String simSerialNumber, String deviceId, String deviceSoftwareVersion, String subscriberId) {
        this.slotIndex = slotIndex;
        this.subscriptionId = subscriptionId;
        this.displayName = displayName;
        this.networkOperator = networkOperator;
        this.networkOperatorName = networkOperatorName;
        this.networkCountryIso = networkCountryIso;
        this.simOperator = simOperator;
        this.simOperatorName = simOperatorName;
        this.simCountryIso = simCountryIso;
        this.simCarrierId = simCarrierId;
        this.simCarrierIdName = simCarrierIdName;
        this.isDataEnabled = isDataEnabled;
        this.isDataRoamingEnabled = isDataRoamingEnabled;
        this.isNetworkRoaming = isNetworkRoaming;
        this.simState = simState;
        this.simSerialNumber = simSerialNumber;
        this.deviceId = deviceId;
        this.deviceSoftwareVersion = deviceSoftwareVersion;
        this.subscriberId = subscriberId;
    }

    // default arguments: every value after slotIndex whose bit is set in mask falls back to null (simState to 0)
    public SimData(int slotIndex, Integer subscriptionId, String displayName, String networkOperator, String networkOperatorName, String networkCountryIso, String simOperator, String simOperatorName, String simCountryIso, Integer simCarrierId, String simCarrierIdName, Boolean isDataEnabled, Boolean isDataRoamingEnabled, Boolean isNetworkRoaming, int simState, String simSerialNumber, String deviceId, String deviceSoftwareVersion, String subscriberId, int mask, DefaultConstructorMarker marker) {
        // Bit i stands for the parameter at index i counted from 0, so bit 1 (slotIndex) is never
        // tested; for example, mask 2 | 16384 = 16386 nulls subscriptionId, sets simState to 0 and
        // keeps all the rest. The marker is ignored.
        this(slotIndex, (mask & 2) != 0 ? null : subscriptionId, (mask & 4) != 0 ? null : displayName, (mask & 8) != 0 ? null : networkOperator, (mask & 16) != 0 ? null : networkOperatorName, (mask & 32) != 0 ? null : networkCountryIso, (mask & 64) != 0 ? null : simOperator, (mask & 128) != 0 ? null : simOperatorName, (mask & 256) != 0 ? null : simCountryIso, (mask & 512) != 0 ? null : simCarrierId, (mask & 1024) != 0 ? null : simCarrierIdName, (mask & 2048) != 0 ? null : isDataEnabled, (mask & 4096) != 0 ? null : isDataRoamingEnabled, (mask & 8192) != 0 ? null : isNetworkRoaming, (mask & 16384) != 0 ? 0 : simState, (mask & 32768) != 0 ? null : simSerialNumber, (mask & 65536) != 0 ? null : deviceId, (mask & 131072) != 0 ? null : deviceSoftwareVersion, (mask & 262144) != 0 ? null : subscriberId);
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; the two
     * primitives use !=, and the rest go through Intrinsics.areEqual, which counts two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimData)) {
            return false;
        } else {
            // The slot index is checked first, so instances from different slots fail fast without
            // any string comparisons.
            if (this.slotIndex != ((SimData) other).slotIndex) {
                return false;
            } else if (!Intrinsics.areEqual(this.subscriptionId, ((SimData) other).subscriptionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayName, ((SimData) other).displayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.networkOperator, ((SimData) other).networkOperator)) {
                return false;
            } else if (!Intrinsics.areEqual(this.networkOperatorName, ((SimData) other).networkOperatorName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.networkCountryIso, ((SimData) other).networkCountryIso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.simOperator, ((SimData) other).simOperator)) {
                return false;
            } else if (!Intrinsics.areEqual(this.simOperatorName, ((SimData) other).simOperatorName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.simCountryIso, ((SimData) other).simCountryIso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.simCarrierId, ((SimData) other).simCarrierId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.simCarrierIdName, ((SimData) other).simCarrierIdName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDataEnabled, ((SimData) other).isDataEnabled)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDataRoamingEnabled, ((SimData) other).isDataRoamingEnabled)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isNetworkRoaming, ((SimData) other).isNetworkRoaming)) {
                return false;
            } else if (this.simState != ((SimData) other).simState) {
                return false;
            } else if (!Intrinsics.areEqual(this.simSerialNumber, ((SimData) other).simSerialNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceId, ((SimData) other).deviceId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceSoftwareVersion, ((SimData) other).deviceSoftwareVersion)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.subscriberId, ((SimData) other).subscriberId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds all 19 fields with the usual multiplier 31, where a null adds 0 and int overflow
        // just wraps. Worked example: slotIndex 1 gives 1 * 31 = 31, then subscriptionId 5 gives
        // (31 + 5) * 31 = 1116.
        int result = Integer.hashCode(this.slotIndex) * 31;
        // Each step adds the next field's hash and then multiplies by 31, so a field's weight
        // depends on its position; swapping two fields' values usually changes the result.
        result = (result + (this.subscriptionId == null ? 0 : this.subscriptionId.hashCode())) * 31;
        result = (result + (this.displayName == null ? 0 : this.displayName.hashCode())) * 31;
        result = (result + (this.networkOperator == null ? 0 : this.networkOperator.hashCode())) * 31;
        result = (result + (this.networkOperatorName == null ? 0 : this.networkOperatorName.hashCode())) * 31;
        result = (result + (this.networkCountryIso == null ? 0 : this.networkCountryIso.hashCode())) * 31;
        result = (result + (this.simOperator == null ? 0 : this.simOperator.hashCode())) * 31;
        result = (result + (this.simOperatorName == null ? 0 : this.simOperatorName.hashCode())) * 31;
        result = (result + (this.simCountryIso == null ? 0 : this.simCountryIso.hashCode())) * 31;
        result = (result + (this.simCarrierId == null ? 0 : this.simCarrierId.hashCode())) * 31;
        result = (result + (this.simCarrierIdName == null ? 0 : this.simCarrierIdName.hashCode())) * 31;
        result = (result + (this.isDataEnabled == null ? 0 : this.isDataEnabled.hashCode())) * 31;
        result = (result + (this.isDataRoamingEnabled == null ? 0 : this.isDataRoamingEnabled.hashCode())) * 31;
        result = (result + (this.isNetworkRoaming == null ? 0 : this.isNetworkRoaming.hashCode())) * 31;
        // simState is a primitive, so it needs no null check.
        result = (result + Integer.hashCode(this.simState)) * 31;
        result = (result + (this.simSerialNumber == null ? 0 : this.simSerialNumber.hashCode())) * 31;
        result = (result + (this.deviceId == null ? 0 : this.deviceId.hashCode())) * 31;
        result = (result + (this.deviceSoftwareVersion == null ? 0 : this.deviceSoftwareVersion.hashCode())) * 31;
        // The last field is added with no trailing * 31, so 19 fields get 18 multiplications in
        // all.
        return result + (this.subscriberId == null ? 0 : this.subscriberId.hashCode());
    }

    @Override
    public String toString() {
        // Lists all 19 fields by name in declaration order, with null printing as "null"; every
        // identifier, including deviceId, simSerialNumber and subscriberId, appears in full in
        // this text.
        return "SimData(slotIndex=" + this.slotIndex + ", subscriptionId=" + this.subscriptionId + ", displayName=" + this.displayName + ", networkOperator=" + this.networkOperator + ", networkOperatorName=" + this.networkOperatorName + ", networkCountryIso=" + this.networkCountryIso + ", simOperator=" + this.simOperator + ", simOperatorName=" + this.simOperatorName + ", simCountryIso=" + this.simCountryIso + ", simCarrierId=" + this.simCarrierId + ", simCarrierIdName=" + this.simCarrierIdName + ", isDataEnabled=" + this.isDataEnabled + ", isDataRoamingEnabled=" + this.isDataRoamingEnabled + ", isNetworkRoaming=" + this.isNetworkRoaming + ", simState=" + this.simState + ", simSerialNumber=" + this.simSerialNumber + ", deviceId=" + this.deviceId + ", deviceSoftwareVersion=" + this.deviceSoftwareVersion + ", subscriberId=" + this.subscriberId + ')';
    }
}
