/*
 * Immutable pair of a gallery item key and a composable transition lambda, compared as a value:
 * the key by equality and the lambda by identity.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class FadeInFadeOutAnimationItem {
    public final Object key;
    public final ComposableLambdaImpl transition;

    public FadeInFadeOutAnimationItem(GalleryItemState galleryItemState, ComposableLambdaImpl cacheStrategy) {
        this.key = galleryItemState;
        this.transition = cacheStrategy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof FadeInFadeOutAnimationItem)) {
            return false;
        }
        else {
            FadeInFadeOutAnimationItem item = (FadeInFadeOutAnimationItem)other;
            // The transition uses reference equality, so two items with equal keys but separate
            // lambda instances are unequal.
            return Objects2.equals(this.key, item.key) && this.transition == item.transition;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode;
        Object obj = this.key;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        // A null key counts as 0, and the result is transitionHash + 31 × keyHash. For example,
        // key hash 1 with transition hash 5 gives 36.
        return this.transition.hashCode() + (hashCode * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "FadeInFadeOutAnimationItem(key=" + this.key + ", transition=" + this.transition + ")";
    }
}
