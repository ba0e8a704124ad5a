/*
 * Static wrappers that parse a comma-separated language tag list into a LocaleList and apply a
 * LocaleList to a TextView.
 */
package unnamed;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class TextLocaleHelper {

    public static void setLocales(TextView textView, LocaleList locales) {
        textView.setTextLocales(locales);
    }

    public static LocaleList parseLocales(String langList) {
        return LocaleList.forLanguageTags(langList);
    }
}
