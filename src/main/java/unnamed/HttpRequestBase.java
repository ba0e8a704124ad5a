/*
 * Defines an abstract network exchange. Subclasses supply headers, body data, date, request,
 * status, name, URL and a suspending fetch. getCookieValue is built only on getHeaders, scanning
 * each header value for a named cookie.
 */
package unnamed;

import java.util.List;

import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate;
import ru.renritec.ktorfit.internal.RequestData;

public abstract class HttpRequestBase {

    // Returns the first non-blank value of the named cookie, or null
    public final String getCookieValue(String param) {
        // A null header list makes the method return null immediately.
        List<String> setCookieHeaders = this.getHeaders().getAll();
        if (setCookieHeaders != null) {
            // Suppose the parameter is "session" and a header is "session=abc; Path=/". The start
            // index moves past "session=" to "abc", the end lands on ';', and the method returns
            // "abc".
            String searchParam = param + "=";

            for (String header : setCookieHeaders) {
                int startIndex = StringUtils.indexOf(header, searchParam, 0, false, 6);
                if (startIndex != -1) {
                    int value = searchParam.length();
                    startIndex += value;
                    int end = StringUtils.indexOf(header, ';', startIndex, 4);
                    // Without a ';' the value runs to the end of the header string.
                    if (end == -1) {
                        String cookieValue = header.substring(startIndex);

                        // A blank value skips to the next header instead of returning.
                        if (StringUtils.isBlank(cookieValue)) {

                        } else {
                            // Text from the first comma onward is dropped, so "abc,def" yields
                            // "abc".
                            return kotlin.text.StringsKt.substringBefore(cookieValue, ",", cookieValue);
                        }

                    } else {

                        String substring = header.substring(startIndex, end);
                        if (StringUtils.isBlank(substring)) {

                        } else {
                            return kotlin.text.StringsKt.substringBefore(substring, ",", substring);
                        }
                    }
                }
            }
        }
        return null;
    }

    public abstract Object fetch(model.ResponseDeserializer config, kotlin.coroutines.Continuation continuation);

    public abstract model.NetworkClientHeaders getHeaders();

    public abstract Object getData();

    public abstract NetworkGMTDate getDate();

    public abstract RequestData getRequest();

    public abstract HttpStatus getResponse();

    public abstract String getName();

    public abstract String getUrl();
}
