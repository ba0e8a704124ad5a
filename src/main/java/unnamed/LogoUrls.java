/*
 * Value holder for a normal and a focused logo URL, with equality, hash and text form all based on
 * both strings.
 */
package unnamed;

public final class LogoUrls implements TabType {
   public final String normalUrl;
   public final String focusedUrl;

   public LogoUrls(String normalUrl, String focusedUrl) {
      super();
      this.normalUrl = normalUrl;
      this.focusedUrl = focusedUrl;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once, without comparing fields.
      if(this != other) {
         if(!(other instanceof LogoUrls)) {
            return false;
         }

         LogoUrls that = (LogoUrls)other;
         if(!this.normalUrl.equals(that.normalUrl) || !this.focusedUrl.equals(that.focusedUrl)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Computed as 31 times the normal URL's hash plus the focused URL's hash, so equal objects
      // get equal hashes.
      return this.focusedUrl.hashCode() + this.normalUrl.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return TextJoiner.concat("Logo(normalUrl=", this.normalUrl, ", focusedUrl=", this.focusedUrl, ")");
   }
}
