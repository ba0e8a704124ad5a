/*
 * Parses comma-separated language tags into an Android LocaleList.
 */
package unnamed;

import android.os.LocaleList;

public abstract class LocaleListApi {
   public static LocaleList fromLanguageTags(String tags) {
      return LocaleList.forLanguageTags(tags);
   }
}
