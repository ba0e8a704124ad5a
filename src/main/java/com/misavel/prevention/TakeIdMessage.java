/*
 * Event pairing an ad id, which may be null, with the CheckerType of its provider. Equality and
 * hash use both fields, and toString prints the label TakeId.
 */
package com.misavel.prevention;

import unnamed.jh6;

public final class TakeIdMessage extends Event {
    public final String adId;
    public final CheckerType providerType;

    public TakeIdMessage(String adId, CheckerType providerType) {
        this.adId = adId;
        this.providerType = providerType;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final CheckerType getProviderType() {
        return this.providerType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TakeIdMessage)) {
            return false;
        }
        TakeIdMessage takeIdMessage = (TakeIdMessage) obj;
        if (!jh6.g(this.adId, takeIdMessage.adId)) {
            return false;
        }
        return this.providerType == takeIdMessage.providerType;
    }

    /**
     * providerType must be non-null, or hashCode throws. A null adId contributes 0, leaving just
     * providerType's hash.
     */
    public int hashCode() {
        String str = this.adId;
        return this.providerType.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    public String toString() {
        return "TakeId(adId=" + this.adId + ", providerType=" + this.providerType + ")";
    }
}
