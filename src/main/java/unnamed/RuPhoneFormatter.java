/*
 * Formats and normalizes Russian phone strings. `isNumeric` accepts only digits and '+', and the
 * other checks build on it. `formatPhone` punctuates +7 numbers by character position and hands
 * other numeric strings to Android's Russian formatter. `normalizeRussianPrefix` rewrites a
 * leading 7 or 8 or a "+7" prefix.
 */
package unnamed;
import kotlin.text.Regex;

import android.telephony.PhoneNumberUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class RuPhoneFormatter {
    /**
     * The digits 7 and 8, treated as Russian leading digits.
     */
    public static final List<Character> leadingDigits = DelayHelper2.asList(new Character[]{'7', '8'});

    public static final String formatPhone(String str) {
        if (isPlusSevenNumber(str)) {
            StringBuilder sb = new StringBuilder();
            kotlin.ranges.IntProgressionIterator it = new kotlin.ranges.IntProgressionIterator(0, str.length() - 1, 1);
            while (it.hasNext()) {
                int nextInt = it.nextInt();
                sb.append(str.charAt(nextInt));
                // Punctuation goes after fixed indices, e.g. "+71234567890" becomes "+7 (123)
                // 456-78-90".
                if (nextInt != 1) {
                    if (nextInt != 4) {
                        if (nextInt == 7 || nextInt == 9) {
                            sb.append("-");
                        }
                    } else {
                        sb.append(") ");
                    }
                } else {
                    sb.append(" (");
                }
            }
            return sb.toString();
        }
        if (isNumeric(str)) {
            String formatNumber = PhoneNumberUtils.formatNumber(str, "ru");
            // Spaces become non-breaking spaces so the number is not split across lines; if the
            // formatter returns null, the input is returned unchanged.
            return formatNumber != null ? IntParser.replace(formatNumber, " ", "\u00a0", false) : str;
        }
        return str;
    }

    public static final boolean isNumeric(String str) {
        // The pattern requires at least one character, so the empty string fails.
        return new Regex("^[0-9+]+$").matches(str);
    }

    public static final boolean isPlusSevenNumber(String str) {
        return isNumeric(str) && str.length() <= 12 && StringUtils.startsWith(StringUtils.drop(2, str), "+7", false);
    }

    public static final boolean containsLeadingDigit(String str) {
        Iterable iterable = leadingDigits;
        // The list is never empty, so the loop always runs; the result is true if `str` contains
        // either digit.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (StringUtils.containsChar(str, ((Character) it.next()).charValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final String normalizeRussianPrefix(String str, String phonePrefix) {
        phonePrefix.getClass();
        // A lone 7 or 8 becomes "+7".
        if (str.length() == 1 && containsLeadingDigit(str)) {
            return "+7";
        }
        // A "+7" string with other characters, or longer than 12, has its prefix replaced by
        // `phonePrefix`; an empty prefix replaces only the "+".
        if (IntParser.startsWith(str, "+7", false) && !new Regex("^[0-9+]+$").matches(str)) {
            return phonePrefix.length() > 0 ? IntParser.replaceFirst(str, "+7", phonePrefix) : IntParser.replaceFirst(str, "+", phonePrefix);
        } else if (IntParser.startsWith(str, "+7", false) && str.length() > 12) {
            return phonePrefix.length() > 0 ? IntParser.replaceFirst(str, "+7", phonePrefix) : IntParser.replaceFirst(str, "+", phonePrefix);
        } else {
            if (str.length() < 12 && new Regex("^[0-9+]+$").matches(str)) {
                Iterable iterable = leadingDigits;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (StringUtils.startsWithChar(str, ((Character) it.next()).charValue())) {
                            // A numeric string under 12 characters that starts with 7 or 8 gets
                            // that digit replaced by "+7", e.g. "8912" becomes "+7912".
                            return str.length() > 0 ? "+7".concat(str.substring(1)) : str;
                        }
                    }
                    return str;
                }
                return str;
            }
            return str;
        }
    }
}
