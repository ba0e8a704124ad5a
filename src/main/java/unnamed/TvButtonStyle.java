/*
 * Holds a text style and maximum text length for a TV button, with value equality over both
 * fields.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class TvButtonStyle {
   public final TextStyle textStyle;
   public final int textMaxLength;

   public TvButtonStyle(TextStyle textStyle, int textMaxLength) {
      this.textStyle = textStyle;
      this.textMaxLength = textMaxLength;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TvButtonStyle) {
            TvButtonStyle that = (TvButtonStyle)other;
            // Only textStyle and textMaxLength take part, so styles that differ only in other ways
            // cannot exist.
            if (this.textStyle.equals(that.textStyle) && this.textMaxLength == that.textMaxLength) {
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int combined = DataClassHelpers.hashCombine(1, this.textStyle.hashCode() * 31, 31);
      return Integer.hashCode(this.textMaxLength) + combined;
   }

   @Override
   public String toString() {
      // textMaxLines=1 is fixed text here. No field backs it.
      return "TvButtonStyle(textStyle=" + this.textStyle + ", textMaxLines=1, textMaxLength=" + this.textMaxLength + ")";
   }
}
