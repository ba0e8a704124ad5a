/*
 * Immutable record of one cached call: an id, a phone number, three nullable flags (in contact
 * list, spammer, fraud) and a nullable call time. Getters return the stored fields as they are.
 * equals and hashCode both use all six fields, so two records match only when every field matches,
 * and toString prints all six.
 */
package com.misavel.prevention;

import unnamed.Objects2;

public final class CallCacheInfo {
    public final String cacheId;
    public final String phoneNumber;
    /**
     * The flags are boxed, so each can hold null as well as true or false; equals and hashCode
     * treat null as a value of its own.
     */
    public final Boolean isInContactList;
    public final Boolean isSpammer;
    public final Boolean isFraud;
    /**
     * Nullable boxed time of the call; its unit is not fixed by this class.
     */
    public final Long callDateTime;
    public CallCacheInfo(String cacheId, String phoneNumber, Boolean isInContactList, Boolean isSpammer, Boolean isFraud, Long callDateTime) {
        this.cacheId = cacheId;
        this.phoneNumber = phoneNumber;
        this.isInContactList = isInContactList;
        this.isSpammer = isSpammer;
        this.isFraud = isFraud;
        this.callDateTime = callDateTime;
    }
    public final String getCacheId() {
        return this.cacheId;
    }
    public final Long getCallDateTime() {
        return this.callDateTime;
    }
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
    public final Boolean isFraudFlag() {
        return this.isFraud;
    }
    public final Boolean isInContactList() {
        return this.isInContactList;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallCacheInfo)) {
            return false;
        }
        // The cast is safe here: the instanceof check above has already returned false for null
        // and for every other type.
        CallCacheInfo other = (CallCacheInfo) obj;
        // Fields are compared in declaration order, and the first mismatch returns false at once.
        if (!Objects2.areEqual(this.cacheId, other.cacheId)) {
            return false;
        }
        if (!Objects2.areEqual(this.phoneNumber, other.phoneNumber)) {
            return false;
        }
        if (!Objects2.areEqual(this.isInContactList, other.isInContactList)) {
            return false;
        }
        if (!Objects2.areEqual(this.isSpammer, other.isSpammer)) {
            return false;
        }
        if (!Objects2.areEqual(this.isFraud, other.isFraud)) {
            return false;
        }
        if (!Objects2.areEqual(this.callDateTime, other.callDateTime)) {
            return false;
        }
        return true;
    }
    public final Boolean isSpammerFlag() {
        return this.isSpammer;
    }
    /**
     * Uses a 31-multiplier hash over the same six fields that equals compares, so equal records
     * hash the same; a null field adds 0. Example: with every field null, each step is (0 + 0) *
     * 31, so the result is 0.
     */
    public int hashCode() {
        String cacheId = this.cacheId;
        int hash = (cacheId == null ? 0 : cacheId.hashCode()) * 31;
        String phoneNumber = this.phoneNumber;
        int hash2 = (hash + (phoneNumber == null ? 0 : phoneNumber.hashCode())) * 31;
        Boolean isInContactList = this.isInContactList;
        int hash3 = (hash2 + (isInContactList == null ? 0 : isInContactList.hashCode())) * 31;
        Boolean isSpammer = this.isSpammer;
        int hash4 = (hash3 + (isSpammer == null ? 0 : isSpammer.hashCode())) * 31;
        Boolean isFraud = this.isFraud;
        int hash5 = (hash4 + (isFraud == null ? 0 : isFraud.hashCode())) * 31;
        Long callDateTime = this.callDateTime;
        // The last field is added without a trailing multiply by 31, which keeps the usual
        // polynomial form.
        return hash5 + (callDateTime != null ? callDateTime.hashCode() : 0);
    }
    public String toString() {
        return "CallCacheInfo(cacheId=" + this.cacheId + ", phoneNumber=" + this.phoneNumber + ", isInContactList=" + this.isInContactList + ", isSpammer=" + this.isSpammer + ", isFraud=" + this.isFraud + ", callDateTime=" + this.callDateTime + ")";
    }
}
