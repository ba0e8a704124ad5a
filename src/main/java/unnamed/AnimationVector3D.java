/*
 * Holds three mutable float components behind va0's index-based methods. a reads a component by
 * index and e writes one, b reports the count, c makes a new zero vector and d zeroes this one in
 * place.
 */
package unnamed;

public final class AnimationVector3D extends va0 {
   public float v1;
   public float v2;
   public float v3;

   public AnimationVector3D(float v1, float v2, float v3) {
      this.v1 = v1;
      this.v2 = v2;
      this.v3 = v3;
   }

   /**
    * Index 0 maps to v1, 1 to v2 and 2 to v3. Any other index, negative ones included, yields 0.0
    * instead of throwing.
    */
   @Override
   public final float a(int index) {
      float value;
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               value = 0.0F;
            } else {
               value = this.v3;
            }
         } else {
            value = this.v2;
         }
      } else {
         value = this.v1;
      }

      return value;
   }

   @Override
   public final int b() {
      return 3;
   }

   @Override
   public final va0 c() {
      // Returns a separate instance, so a caller can fill it without touching this vector.
      return new AnimationVector3D(0.0F, 0.0F, 0.0F);
   }

   @Override
   public final void d() {
      this.v1 = 0.0F;
      this.v2 = 0.0F;
      this.v3 = 0.0F;
   }

   /**
    * Uses the same index mapping as a. A write to any index outside 0–2 returns without changing
    * anything.
    */
   @Override
   public final void e(float value, int index) {
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               return;
            }

            this.v3 = value;
         } else {
            this.v2 = value;
         }
      } else {
         this.v1 = value;
      }

   }

   @Override
   public final String toString() {
      return "AnimationVector3D: v1 = " + this.v1 + "" + this.v2 + "" + this.v3;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof AnimationVector3D) {
         AnimationVector3D vector = (AnimationVector3D)other;
         // Components are matched with float ==, one by one, and only against another
         // AnimationVector3D.
         if (vector.v1 == this.v1 && vector.v2 == this.v2 && vector.v3 == this.v3) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // v1's hash is scaled by 31, i44.e folds in v2 with the same multiplier, and v3's hash is
      // added last.
      int partial = Float.hashCode(this.v1) * 31;
      int combined = i44.e(this.v2, partial, 31);
      return Float.hashCode(this.v3) + combined;
   }
}
