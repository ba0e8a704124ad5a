/*
 * Immutable value holder for one detected call: caller id, call type, timestamp in milliseconds,
 * whether the caller is a saved contact, and the receiving side. Its equals, hashCode and toString
 * are all built from these five fields.
 */
package com.misavel.prevention;

import unnamed.HashUtils;
import unnamed.Objects2;

public final class DetectedCall {

    public final String callerId;
    public final CallType callType;
    public final long callDateTimeMillis;
    public final boolean contactExistsInContactsList;
    public final CallReceiver callReceiver;

    public DetectedCall(String callerId, CallType callType, long callDateTimeMillis, boolean contactExistsInContactsList, CallReceiver callReceiver) {
        this.callerId = callerId;
        this.callType = callType;
        this.callDateTimeMillis = callDateTimeMillis;
        this.contactExistsInContactsList = contactExistsInContactsList;
        this.callReceiver = callReceiver;
    }

    public final long getCallDateTimeMillis() {
        return this.callDateTimeMillis;
    }

    public final CallReceiver getCallReceiver() {
        return this.callReceiver;
    }

    public final CallType getCallType() {
        return this.callType;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    public final boolean isContactExistsInContactsList() {
        return this.contactExistsInContactsList;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetectedCall)) {
            return false;
        }
        DetectedCall detectedCall = (DetectedCall) other;
        // callerId is compared through Objects2.areEqual, while callType and callReceiver are
        // compared by identity, so two calls are equal only when they share the same type and
        // receiver instances and the timestamp and contact flag match.
        if (!Objects2.areEqual(this.callerId, detectedCall.callerId) || this.callType != detectedCall.callType || this.callDateTimeMillis != detectedCall.callDateTimeMillis || this.contactExistsInContactsList != detectedCall.contactExistsInContactsList || this.callReceiver != detectedCall.callReceiver) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.callerId;
        // Uses the usual 31-multiplier scheme. callerId's hash, or 0 when it is null, is
        // multiplied by 31 and added to callType's hash. That sum times 31 is combined with the
        // timestamp and then with the contact flag, and callReceiver's hash is added last.
        // callType and callReceiver are dereferenced here, so both must be non-null.
        return this.callReceiver.hashCode() + HashUtils.combineBoolean(HashUtils.combineLong((this.callType.hashCode() + ((str == null ? 0 : str.hashCode()) * 31)) * 31, 31, this.callDateTimeMillis), 31, this.contactExistsInContactsList);
    }

    public String toString() {
        String str = this.callerId;
        CallType callType = this.callType;
        long j = this.callDateTimeMillis;
        boolean z = this.contactExistsInContactsList;
        CallReceiver callReceiver = this.callReceiver;
        StringBuilder sb = new StringBuilder();
        sb.append("DetectedCall(callerId=");
        sb.append(str);
        sb.append(", callType=");
        sb.append(callType);
        sb.append(", callDateTimeMillis=");
        sb.append(j);
        sb.append(", contactExistsInContactsList=");
        sb.append(z);
        sb.append(", callReceiver=");
        sb.append(callReceiver);
        sb.append(")");
        return sb.toString();
    }
}
