/*
 * Value for one animated spike: a maxHeight in Dp and its own Animatable, which starts at 0 and
 * uses the spring displacement threshold as its visibility threshold.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.Spring;

public final class Spike {
    public final float maxHeight;
    public final Animatable volumeAnimator;

    public Spike(float maxHeight) {
        Animatable animator = AnimatableKt.Animatable(0.0f, Spring.DefaultDisplacementThreshold);
        this.maxHeight = maxHeight;
        this.volumeAnimator = animator;
    }

    /**
     * The animator is compared by identity, and each Spike builds its own, so two separately built
     * Spikes are unequal even with the same maxHeight.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Spike) {
            Spike spike = (Spike) other;
            if (DpValue.isEqual(this.maxHeight, spike.maxHeight)) {
                return this.volumeAnimator == spike.volumeAnimator;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.maxHeight) * 31;
        return this.volumeAnimator.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "Spike(maxHeight=" + DpValue.dpToString(this.maxHeight) + ", volumeAnimator=" + this.volumeAnimator + ")";
    }
}
