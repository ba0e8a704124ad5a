/*
 * Immutable set of three long timings and two float rates that converts to and from an Android
 * Bundle and back into a Builder2. DEFAULT, built from a no-argument Builder2, is the baseline in
 * both directions. toBundle writes only the fields that differ from it, and fromBundle fills any
 * missing key from it. As a result, an instance equal to DEFAULT produces an empty Bundle, and an
 * empty Bundle reads back as DEFAULT's values.
 */
package unnamed;

import android.os.Bundle;

public final class PlaybackTimings {

    /**
     * Assigned before the keys in the static block; fromBundle and toBundle read its fields as
     * their defaults.
     */
    public static final PlaybackTimings DEFAULT;

    public static final String KEY_PRIMARY_TIMING;

    public static final String KEY_SECONDARY_TIMING;

    public static final String KEY_TERTIARY_TIMING;

    public static final String KEY_PRIMARY_RATE;

    public static final String KEY_SECONDARY_RATE;
    public final long primaryTiming;
    public final long secondaryTiming;

    public final long tertiaryTiming;

    public final float primaryRate;

    public final float secondaryRate;

    static {
        Builder2 builder2 = new Builder2();
        DEFAULT = new PlaybackTimings(builder2);
        String unused = ylf.a;
        // Bundle keys are the field indices written in base 36.
        KEY_PRIMARY_TIMING = Integer.toString(0, 36);
        // For indices 0 to 4 base 36 gives the same digits as base 10, so the keys are "0" through
        // "4", and this one is "1".
        KEY_SECONDARY_TIMING = Integer.toString(1, 36);
        KEY_TERTIARY_TIMING = Integer.toString(2, 36);
        KEY_PRIMARY_RATE = Integer.toString(3, 36);
        KEY_SECONDARY_RATE = Integer.toString(4, 36);
    }

    /**
     * Copies the builder's five fields, so later changes to the builder do not reach this
     * instance.
     */
    public PlaybackTimings(Builder2 builder2) {
        this.primaryTiming = builder2.primaryTiming;
        this.secondaryTiming = builder2.secondaryTiming;
        this.tertiaryTiming = builder2.tertiaryTiming;
        this.primaryRate = builder2.primaryRate;
        this.secondaryRate = builder2.secondaryRate;
    }

    /**
     * Each get uses the matching DEFAULT field as its fallback, so only the keys present override
     * it. A null bundle throws NullPointerException at the first getLong.
     */
    public static PlaybackTimings fromBundle(Bundle bundle) {
        Builder2 builder2 = new Builder2();
        PlaybackTimings playbackTimings = DEFAULT;
        builder2.primaryTiming = bundle.getLong(KEY_PRIMARY_TIMING, playbackTimings.primaryTiming);
        builder2.secondaryTiming = bundle.getLong(KEY_SECONDARY_TIMING, playbackTimings.secondaryTiming);
        builder2.tertiaryTiming = bundle.getLong(KEY_TERTIARY_TIMING, playbackTimings.tertiaryTiming);
        builder2.primaryRate = bundle.getFloat(KEY_PRIMARY_RATE, playbackTimings.primaryRate);
        builder2.secondaryRate = bundle.getFloat(KEY_SECONDARY_RATE, playbackTimings.secondaryRate);
        return new PlaybackTimings(builder2);
    }

    /**
     * Starts from the Builder2(int) constructor rather than the no-argument one used for DEFAULT,
     * then overwrites all five fields, so the builder mirrors this instance.
     */
    public final Builder2 toBuilder() {
        Builder2 builder2 = new Builder2(0);
        builder2.primaryTiming = this.primaryTiming;
        builder2.secondaryTiming = this.secondaryTiming;
        builder2.tertiaryTiming = this.tertiaryTiming;
        builder2.primaryRate = this.primaryRate;
        builder2.secondaryRate = this.secondaryRate;
        return builder2;
    }

    /**
     * Example: if only primaryRate differs from DEFAULT, the Bundle holds just key "3", and
     * fromBundle takes the other four fields back from DEFAULT.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        PlaybackTimings playbackTimings = DEFAULT;
        long defaultPrimary = playbackTimings.primaryTiming;
        long primary = this.primaryTiming;
        if (primary != defaultPrimary) {
            bundle.putLong(KEY_PRIMARY_TIMING, primary);
        }
        long defaultSecondary = playbackTimings.secondaryTiming;
        long secondary = this.secondaryTiming;
        if (secondary != defaultSecondary) {
            bundle.putLong(KEY_SECONDARY_TIMING, secondary);
        }
        long defaultTertiary = playbackTimings.tertiaryTiming;
        long tertiary = this.tertiaryTiming;
        if (tertiary != defaultTertiary) {
            bundle.putLong(KEY_TERTIARY_TIMING, tertiary);
        }
        float defaultPrimaryRate = playbackTimings.primaryRate;
        float primaryRateValue = this.primaryRate;
        // A NaN rate is always written, because NaN compares unequal to every value, including the
        // default.
        if (primaryRateValue != defaultPrimaryRate) {
            bundle.putFloat(KEY_PRIMARY_RATE, primaryRateValue);
        }
        float defaultSecondaryRate = playbackTimings.secondaryRate;
        float secondaryRateValue = this.secondaryRate;
        if (secondaryRateValue != defaultSecondaryRate) {
            bundle.putFloat(KEY_SECONDARY_RATE, secondaryRateValue);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlaybackTimings) {
            PlaybackTimings playbackTimings = (PlaybackTimings) obj;
            if (this.primaryTiming == playbackTimings.primaryTiming && this.secondaryTiming == playbackTimings.secondaryTiming && this.tertiaryTiming == playbackTimings.tertiaryTiming && this.primaryRate == playbackTimings.primaryRate && this.secondaryRate == playbackTimings.secondaryRate) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int as high XOR low 32 bits, and the fields combine as h * 31
        // + next in declaration order. For example, primaryTiming 1 with everything else 0 gives
        // 31^4 = 923521.
        long primary = this.primaryTiming;
        long secondary = this.secondaryTiming;
        long tertiary = this.tertiaryTiming;
        float primaryRateValue = this.primaryRate;
        // The != 0.0f test maps both 0.0f and -0.0f to 0, in line with equals, whose == treats
        // them as equal.
        int floatToIntBits = ((((((int) (primary ^ (primary >>> 32))) * 31 + ((int) (secondary ^ (secondary >>> 32)))) * 31 + ((int) (tertiary ^ (tertiary >>> 32)))) * 31) + (primaryRateValue != 0.0f ? Float.floatToIntBits(primaryRateValue) : 0)) * 31;
        float secondaryRateValue = this.secondaryRate;
        return floatToIntBits + (secondaryRateValue != 0.0f ? Float.floatToIntBits(secondaryRateValue) : 0);
    }
}
