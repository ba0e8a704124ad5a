/*
 * Singleton key named "mrc_imp_ad_100_2_sec" whose equality depends on type alone, so any two
 * instances compare equal and share one fixed hash code.
 */
package unnamed;

public final class Ad100Sec2Key extends fr9 {
   public static final Ad100Sec2Key INSTANCE = new Ad100Sec2Key("mrc_imp_ad_100_2_sec");

   public Ad100Sec2Key(String name) {
      super(name);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof Ad100Sec2Key) ? false : true;
      }
   }

   public String toString() {
      return "AdMrc100sec2";
   }

   public int hashCode() {
      return -401352471;
   }
}
