/*
 * Value type describing one video quality choice: an auto flag, a video height and a codec name.
 * Equality and hashing cover all three fields, so two instances with the same values are
 * interchangeable as map keys or list items.
 */
package unnamed;

public final class FrameAggregatorQuality {
   public final boolean isAuto;
   public final int videoHeight;
   public final String codec;

   public FrameAggregatorQuality(int videoHeight, boolean isAuto, String codec) {
      // A null codec is rejected here with a NullPointerException before any field is set.
      codec.getClass();
      this.isAuto = isAuto;
      this.videoHeight = videoHeight;
      this.codec = codec;
   }

   public final String getCodec() {
      return this.codec;
   }

   public final int getVideoHeight() {
      return this.videoHeight;
   }

   public final boolean isAuto() {
      return this.isAuto;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FrameAggregatorQuality)) {
         return false;
      } else {
         FrameAggregatorQuality that = (FrameAggregatorQuality)other;
         // Cheap primitive fields are compared before the codec string.
         if (this.isAuto != that.isAuto) {
            return false;
         } else if (this.videoHeight != that.videoHeight) {
            return false;
         } else {
            return jh6.g(this.codec, that.codec);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Uses the standard 31-multiplier combination. For example, isAuto false (1237) and height
      // 720 give (1237*31 + 720)*31 = 1211077, and the codec's hash is then added.
      int hash = Boolean.hashCode(this.isAuto) * 31;
      int combined = (hash + Integer.hashCode(this.videoHeight)) * 31;
      return this.codec.hashCode() + combined;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FrameAggregatorQuality(isAuto=");
      builder.append(this.isAuto);
      builder.append(", videoHeight=");
      builder.append(this.videoHeight);
      builder.append(", codec=");
      return StringBuilders.finish(builder, this.codec, ")");
   }
}
