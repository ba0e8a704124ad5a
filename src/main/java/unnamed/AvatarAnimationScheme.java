/*
 * Holds the settings for an avatar fade animation: a 200 ms duration and alpha bounds of 1.0 and
 * 0.0 are fixed in the code, and only the easing curve varies. Since the fixed values always
 * match, two instances compare equal exactly when their easings are equal.
 */
package unnamed;

import androidx.compose.animation.core.Easing;

public final class AvatarAnimationScheme {
   public final Easing easing;

   public AvatarAnimationScheme(Easing easing) {
      super();
      // Fails at construction if the easing is null, so equals and hashCode can call it without a
      // null check.
      easing.getClass();
      this.easing = easing;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AvatarAnimationScheme)) {
         return false;
      } else {
         AvatarAnimationScheme that = (AvatarAnimationScheme)other;
         // Both comparisons are between constants and always yield zero, so the result rests on
         // the easing alone.
         if (Float.compare(1.0F, 1.0F) != 0) {
            return false;
         } else {
            return Float.compare(0.0F, 0.0F) != 0 ? false : this.easing.equals(that.easing);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fixed 200, 1.0F and 0.0F into the hash in the same order as toString lists them,
      // then adds the easing's hash.
      int hashCode = Integer.hashCode(200);
      float f = 1.0F;
      int partial = FloatHasher.hashFloat(f, hashCode * 31, 31);
      f = 0.0F;
      return this.easing.hashCode() + FloatHasher.hashFloat(f, partial, 31);
   }

   @Override
   public final String toString() {
      return "AvatarAnimationScheme(durationMs=" + 200 + ", alphaMaxValue=1.0, alphaMinValue=0.0, easing=" + this.easing + ")";
   }
}
