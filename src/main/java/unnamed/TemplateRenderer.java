/*
 * Fills {{key}} placeholders in a template string from a map of values, using a regular expression
 * and repeated string replacement.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TemplateRenderer {

    // Replaces every {{key}} placeholder with its value from the map, or with "" if absent.
    public static String render(String template, Map values) {
        // A null map throws here even when the template is null, which would otherwise return null
        // below.
        values.getClass();
        if (template == null) {
            return null;
        }
        // The lazy .*? makes {{a}}-{{b}} match twice, with keys a and b, instead of once across
        // both.
        Matcher matcher = Pattern.compile("(\\{\\{(.*?)\\}\\})").matcher(template);
        while (matcher.find()) {
            String placeholder = matcher.group(1);
            if (placeholder == null) {
                continue;
            }
            String key = matcher.group(2);
            if (key == null) {
                continue;
            }
            String value = (String) values.get(key);
            template = IntParser.replace(template, placeholder, value == null ? "" : value, false);
        }
        return template;
    }
}
