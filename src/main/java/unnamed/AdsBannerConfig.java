/*
 * Immutable value holding a banner code, a start index and an interval, with equality over all
 * three fields and a hash and text form built from them through helper utilities. Nothing here
 * checks the numbers, so negative or zero values are stored as given.
 */
package unnamed;

public final class AdsBannerConfig {
    public final String code;
    public final int startIndex;
    public final int interval;

    public AdsBannerConfig(String code, int startIndex, int interval) {
        this.code = code;
        this.startIndex = startIndex;
        this.interval = interval;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference short-circuits to true; otherwise the other object must be an
        // AdsBannerConfig whose code string and both ints all match.
        if (this != obj) {
            if (obj instanceof AdsBannerConfig) {
                AdsBannerConfig adsBannerConfig = (AdsBannerConfig) obj;
                return this.code.equals(adsBannerConfig.code) && this.startIndex == adsBannerConfig.startIndex && this.interval == adsBannerConfig.interval;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes code's hash, startIndex and interval, so any two configs equal under equals also
        // hash alike; code must be non-null or this throws.
        return Integer.hashCode(this.interval) + TextHashUtils.hashCombine(this.startIndex, this.code.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form AdsBannerConfig(code=..., startIndex=..., interval=...).
        return TextHashUtils.appendIntAndString(CodeUtils.appendWithInt("AdsBannerConfig(code=", this.code, ", startIndex=", ", interval=", this.startIndex), this.interval, ")");
    }
}
