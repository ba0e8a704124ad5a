/*
 * Holds the milliseconds until an ad. Equality and the hash depend on that one number alone, and
 * toString wraps it in the "AdSdkVideoPendingAdInfo(msUntilAd=" prefix and ")" suffix.
 */
package unnamed;

public final class VideoPendingAdInfo {
    public final long msUntilAd;

    public VideoPendingAdInfo(long msUntilAd) {
        this.msUntilAd = msUntilAd;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoPendingAdInfo)) {
            return false;
        }
        if (this.msUntilAd != ((VideoPendingAdInfo) obj).msUntilAd) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.msUntilAd);
    }

    @Override
    public final String toString() {
        return CommonUtils2.concatLong(this.msUntilAd, "AdSdkVideoPendingAdInfo(msUntilAd=", ")");
    }
}
