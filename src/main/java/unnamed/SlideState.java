/*
 * Value holder that pairs a slide-offset function with a finite animation spec, with equality,
 * hashing and toString over both fields.
 */
package unnamed;

public final class SlideState {

    public final OneArgFunction slideOffset;
    public final androidx.compose.animation.core.FiniteAnimationSpec animationSpec;

    public SlideState(OneArgFunction slideOffset, androidx.compose.animation.core.FiniteAnimationSpec animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SlideState)) {
            return false;
        } else {
            SlideState that = (SlideState) other;
            if (!(slideOffset.equals(that.slideOffset))) {
                return false;
            } else {
                // animationSpec is compared through Objects2.areEqual, while slideOffset calls its
                // own equals and so must not be null.
                return Objects2.areEqual(animationSpec, that.animationSpec);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the offset hash plus the spec hash; both fields must be non-null
        // here.
        return animationSpec.hashCode() + slideOffset.hashCode() * (int) 31;
    }

    @Override
    public final String toString() {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")";
    }
}
