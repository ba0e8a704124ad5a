/*
 * Value type for a switch animation whose only varying part is the easing curve; equality, hash
 * and text all combine the easing with the fixed duration and translations.
 */
package unnamed;

// The duration (200) and the x translations (-10 and 10) are fixed.
public final class SwitchAnimationScheme2 {
   public final androidx.compose.animation.core.Easing easing;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof SwitchAnimationScheme2) {
            SwitchAnimationScheme2 scheme = (SwitchAnimationScheme2)other;
            // Both Dp comparisons are between identical constants, so equality comes down to the
            // easing alone.
            if (this.easing.equals(scheme.easing) && DpValue.isEqual(-10.0F, -10.0F) && DpValue.isEqual(10.0F, 10.0F)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode(200) is 200, so the running hash is (200 * 31 + easing hash) * 31 before
      // the translations are mixed in.
      int hash = Integer.hashCode(200);
      hash = (hash * 31 + this.easing.hashCode()) * 31;
      hash = FloatHasher.combine(-10.0F, hash, 31);
      return hash + Float.hashCode(10.0F);
   }

   @Override
   public final String toString() {
      String left = DpValue.dpToString(-10.0F);
      String right = DpValue.dpToString(10.0F);
      StringBuilder builder = (new StringBuilder("SwitchAnimationScheme(duration=200, easing=")).append(this.easing).append(", xTranslationLeft=");
      builder.append(left);
      builder.append(", xTranslationRight=");
      return StringBuilders.appendAndBuild(builder, right, ")");
   }

   public SwitchAnimationScheme2(androidx.compose.animation.core.Easing easing) {
      this.easing = easing;
   }
}
