/*
 * URL helpers that percent-decode strings, percent-encode the path part of a URL, and load a raw
 * URL into a RequestBuilder. parseAndSetUrl drives the other two: it drops the fragment, passes
 * the part before '?' through encodePath as the builder's url, then decodes each query key and
 * value and adds them to the builder. Both directions treat '%' followed by two hex digits as an
 * existing escape.
 */
package ru.renritec.multiplatform.core.networkclient.utils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.text.Charsets;
import unnamed.RequestBuilder;
import unnamed.Sentry2;
import unnamed.StringUtils;

public abstract class UrlUtils {
  // ASCII characters that are left unescaped in a URL path
  public static final boolean[] allowedChars;
  /**
   * Uppercase digits, so encodePath emits escapes such as %C3%A9.
   */
  public static final char[] HEX_DIGITS;

  static {
    final boolean[] acc = new boolean[128];
    for (char c = 'a'; c < '{'; c = (char) ((int) c + 1)) {
      acc[c] = true;
    }

    for (char c = 'A'; c < '['; c = (char) ((int) c + 1)) {
      acc[c] = true;
    }

    for (char c = '0'; c < ':'; c = (char) ((int) c + 1)) {
      acc[c] = true;
    }

    for (int i = 0; i < 18; ++i) {
      acc["".charAt(i)] = true;
    }

    allowedChars = acc;
    HEX_DIGITS = new char[]{
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
  }

  public static final String decode(final String url) {
    try {
      // A string with neither '%' nor '+' needs no decoding and is returned as the same instance.
      if (StringUtils.indexOf(url, '%', 0, 6) < 0 && StringUtils.indexOf(url, '+', 0, 6) < 0) {
        return url;
      }
      StringBuilder resultString = new StringBuilder(url.length());
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      int index = 0;
      while (index < url.length()) {
        char c = url.charAt(index);
        // A '%' followed by two hex digits becomes one byte; otherwise the '%' is kept literally.
        // Consecutive escapes accumulate, so a multi-byte UTF-8 sequence decodes as a whole:
        // %C3%A9 gives é.
        if (c == '%' && index + 2 < url.length()) {
          int firstDigit = Character.digit(url.charAt(index + 1), 16);
          int secondDigit = Character.digit(url.charAt(index + 2), 16);
          if (firstDigit >= 0 && secondDigit >= 0) {
            byteArrayOutputStream.write((firstDigit << 4) | secondDigit);
            index += 3;
            continue;
          }
        }
        // Pending bytes are flushed as UTF-8 before each literal character: for a%20b the output
        // is a, then a space, then b. A '+' always becomes a space.
        if (byteArrayOutputStream.size() > 0) {
          resultString.append(byteArrayOutputStream.toString("UTF-8"));
          byteArrayOutputStream.reset();
        }
        resultString.append(c == '+' ? ' ' : c);
        ++index;
      }
      if (byteArrayOutputStream.size() > 0) {
        resultString.append(byteArrayOutputStream.toString("UTF-8"));
      }
      return resultString.toString();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static final String encodePath(final String url) {
    final int schemeEnd = StringUtils.indexOf(url, "://", 0, false, 6);
    // Skips past "://" when present so its slashes are not taken as the path start; with no '/'
    // after that, there is no path and the URL is returned as is.
    final int afterSchemeIdx = schemeEnd >= 0 ? 3 + schemeEnd : 0;
    final int pathStart = StringUtils.indexOf(url, '/', afterSchemeIdx, 4);
    if (pathStart < 0) {
      return url;
    }
    final String query = url.substring(pathStart);
    boolean needsEncoding = false;
    // A first pass only checks whether anything needs escaping, so URLs that are already encoded
    // return without building a new string; valid %XX escapes are stepped over, not re-encoded.
    for (int i = 0; i < query.length(); ++i) {
      char c = query.charAt(i);
      if (c == '%' && i + 2 < query.length()) {
        int firstDigit = Character.digit(query.charAt(i + 1), 16);
        int secondDigit = Character.digit(query.charAt(i + 2), 16);
        if (firstDigit >= 0 && secondDigit >= 0) {
          i += 2;
          continue;
        }
      }
      if (c >= 128 || !allowedChars[c]) {
        needsEncoding = true;
        break;
      }
    }
    if (!needsEncoding) {
      return url;
    }
    final StringBuilder acc =
        new StringBuilder(url.length() + 8);
    acc.append(url, 0, pathStart);
    int j = 0;
    while (j < query.length()) {
      char c = query.charAt(j);
      if (c == '%' && j + 2 < query.length()) {
        int firstDigit = Character.digit(query.charAt(j + 1), 16);
        int secondDigit = Character.digit(query.charAt(j + 2), 16);
        if (firstDigit >= 0 && secondDigit >= 0) {
          acc.append(query, j, j + 3);
          j += 3;
          continue;
        }
      }
      if (c < 128 && allowedChars[c]) {
        acc.append(c);
        ++j;
      } else {
        // A character that is not allowed is encoded as a whole code point, so a surrogate pair is
        // converted together; each of its UTF-8 bytes becomes %XX, for example é gives %C3%A9.
        int nextChar = j + Character.charCount(query.codePointAt(j));
        String substring = query.substring(j, nextChar);
        byte[] byteArray = substring.getBytes(Charsets.UTF_8);
        for (byte l : byteArray) {
          acc.append('%');
          int v = (int) l & 0xFF;
          acc.append(HEX_DIGITS[v >> 4 & 0xF]);
          acc.append(HEX_DIGITS[v & 0xF]);
        }
        j = nextChar;
      }
    }
    return acc.toString();
  }

  public static final void parseAndSetUrl(RequestBuilder requestBuilder, String requestBuilderUrl) {
    try {
      // The fragment is removed first so that a '?' inside it is not taken as the query start; the
      // query itself never passes through encodePath.
      String urlWithoutHash = StringUtils.substringBefore(requestBuilderUrl, '#');
      String urlWithoutQuery = StringUtils.substringBefore(urlWithoutHash, '?');
      String prefixedUrl = encodePath(urlWithoutQuery);
      requestBuilder.url = prefixedUrl;
      String queryString = StringUtils.substringAfter('?', urlWithoutHash, "");

      if (queryString.length() == 0) {
        return;
      }

      Set<String> parsedParameters = new LinkedHashSet<>();
      List<String> splitQueryString = StringUtils.split(queryString, new char[]{}, 6);

      for (String param : splitQueryString) {
        if (param.length() == 0) continue;
        List<String> splitParam = StringUtils.split(param, new char[]{}, 2);
        String key = decode(splitParam.get(0));
        // Keys are compared after decoding and only the first occurrence is added, so later values
        // of a repeated key are dropped.
        if (!parsedParameters.add(key)) {
          continue;
        }
        // addFormField takes the decoded value first and the key second; a parameter without a
        // value part is added with an empty value.
        requestBuilder.addFormField(decode(1 < splitParam.size() ? splitParam.get(1) : ""), key);
      }
    } catch (Exception e) {
      // The failure is reported to Sentry wrapped in ParseAndSetUrlException and then rethrown, so
      // callers still see it.
      Sentry2.instance.captureException(new ParseAndSetUrlException(e));
      throw e;
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
