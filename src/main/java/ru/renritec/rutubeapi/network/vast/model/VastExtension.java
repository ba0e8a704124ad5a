/*
 * Holds one VAST Extension element's type attribute and text body, with helpers that read the body
 * as URL-encoded text, a long or a minutes:seconds time. parseLong and parseTimeToSeconds return
 * null on any failure.
 */
package ru.renritec.rutubeapi.network.vast.model;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.jetbrains.annotations.Nullable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class VastExtension {
    @Attribute(name = "type", required = false) public String type;
    @Text(required = false) public String content;

    @Nullable
    public String decodedString() {
        try {
            // Turns %XX escapes and '+' into characters; only the encoding exception is caught, so
            // other decode errors propagate.
            return URLDecoder.decode(content.trim(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public Long parseLong() {
        try {
            return Long.valueOf(content.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public Long parseTimeToSeconds() {
        // time format mm:ss, only the last two parts are used
        try {
            String[] str = content.trim().split(":");
            int m, s;
            // Counts from the end, so "1:05:30" gives 5 * 60 + 30 = 330, dropping hours; a lone
            // "45" has no minutes part and returns null.
            s = Integer.parseInt(str[str.length - 1]);
            m = Integer.parseInt(str[str.length - 2]);

            return (long)(m * 60 + s);
        } catch (Exception e) {
            return null;
        }
    }
}
