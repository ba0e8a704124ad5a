/*
 * Immutable key of two ints and four nullable strings. Equality and hashing compare exactly these
 * six fields, so two keys built from the same values are interchangeable.
 */
package unnamed;

import android.text.TextUtils;

public final class ItemKey {
   public final int major;
   public final int minor;
   public final String title;
   public final String subtitle;
   public final String label;
   public final String hint;

   public ItemKey(int major, int minor, String title, String subtitle, String label, String hint) {
      this.major = major;
      this.minor = minor;
      this.title = title;
      this.subtitle = subtitle;
      this.label = label;
      this.hint = hint;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (ItemKey.class != obj.getClass()) {
         return false;
      } else {
         ItemKey that = (ItemKey) obj;
         if (this.major != that.major) {
            return false;
         } else if (this.minor != that.minor) {
            return false;
         } else if (!TextUtils.equals(this.title, that.title)) {
            return false;
         } else if (!TextUtils.equals(this.subtitle, that.subtitle)) {
            return false;
         } else if (!TextUtils.equals(this.label, that.label)) {
            return false;
         } else {
            return TextUtils.equals(this.hint, that.hint);
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = (this.major * 31 + this.minor) * 31;
      String title = this.title;
      result = (result + (title != null ? title.hashCode() : 0)) * 31;
      String subtitle = this.subtitle;
      result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
      String label = this.label;
      result = (result + (label != null ? label.hashCode() : 0)) * 31;
      String hint = this.hint;
      return result + (hint != null ? hint.hashCode() : 0);
   }
}
