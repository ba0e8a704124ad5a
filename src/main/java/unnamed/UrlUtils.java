/*
 * Rewrites and inspects URLs relative to a media base URL. resolveUrl is the core step: it
 * resolves a link against the base, normalises its path segments and returns a full URL string.
 * matchesPattern and extractVideoId build on it, while extractSegment works on raw URIs.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class UrlUtils {

    /**
     * Returns null for a null, empty or fragment-only link, such as "#x"; a malformed base URL
     * throws MalformedURLException.
     */
    public static final String resolveUrl(String link, String mediaFileUrl) throws MalformedURLException {
        String withoutFragment;
        if (link != null) {
            withoutFragment = StringsKt.substringBefore(link, "#", link);
        } else {
            withoutFragment = null;
        }
        if (withoutFragment != null && withoutFragment.length() != 0) {
            URL mediaUrl = new URL(mediaFileUrl);
            // Relative links resolve against the base and absolute ones keep their own host,
            // though the final URL still takes the base's protocol.
            URL resolved = new URL(mediaUrl, link);
            String rawPath = resolved.getPath();

            Iterable split = (Iterable) StringsKt.split(rawPath, new String[]{"/"}, false, 0);
            ArrayList parts = new ArrayList();
            // Empty segments from leading, doubled or trailing slashes are dropped.
            for (Object op : split) {
                if (((String) op).length() > 0) {
                    parts.add(op);
                }
            }

            // Drop leading segments that are not part of the API path
            ArrayList cleaned = new ArrayList(parts);
            while (!cleaned.isEmpty() && IgnoredSegments.getIgnoredSegments().contains(CollectionsKt.first(cleaned))) {
                cleaned.remove(0);
            }

            // Example: segments [plst, 42] become [v2/playlist/custom, 42, videos], giving the
            // path /v2/playlist/custom/42/videos.
            if (Objects2.areEqual(CollectionsKt.getOrNull(cleaned, 0), "plst")) {
                cleaned.set(0, "v2/playlist/custom");
                cleaned.add("videos");
            }

            // An empty segment list yields the path /.
            URL cleanUrlV2 = new URL(resolved.getProtocol(), resolved.getHost(), "/".concat(CollectionsKt.joinToString(cleaned, "/", "", "", -1, "...", null)));
            String cleanedPath = cleanUrlV2.getPath();
            String urlPath = mediaUrl.getPath();

            String resultV2;
            // Example: base path /api/ and cleaned path /video/5 give /api/video/5, while a link
            // containing pangolin/api/mobile keeps /video/5 without the prefix.
            if (!StringsKt.startsWith(cleanedPath, urlPath, false) && (link == null || !StringsKt.contains(link, "pangolin/api/mobile", false))) {
                resultV2 = StringsKt.trimEnd(mediaUrl.getPath(), new char[]{'/'}) + cleanUrlV2.getPath();
            } else {
                resultV2 = cleanUrlV2.getPath();
            }

            boolean needsSlash = false;
            // The link cannot be null here because of the check above; a trailing slash on it is
            // kept in the result.
            if (StringsKt.endsWith(link, '/', false)) {
                needsSlash = !StringsKt.endsWith(resultV2, '/', false);
            }
            String finalPath = needsSlash ? resultV2.concat("/") : resultV2;

            URL finalUrl = new URL(mediaUrl.getProtocol(), cleanUrlV2.getHost(), finalPath);
            return finalUrl.toString();
        }
        return null;
    }

    public static final boolean matchesPattern(String source, String key, String regex) {
        if (source != null && source.length() != 0) {
            Set knownSegments = SegmentRegistry.segments;
            // The whole resolved URL string, not just its path, must match the regex.
            String resolved = resolveUrl(source, key);
            if (resolved != null) {
                return Pattern.compile(regex).matcher(resolved).matches();
            }
        }
        return false;
    }

    public static final String extractSegment(String str, String str2) {
        try {
            URI uri = URI.create(str);
            URI uri2 = URI.create(str2);
            String path = uri.getPath();
            // Cuts the base path off by length without checking the prefix: path /api/a/b/c with
            // base /api gives a/b/c, exactly three segments, and returns b/c; any other count
            // gives null.
            List split = StringsKt.split(StringsKt.trim(path.substring(uri2.getPath().length()), new char[]{'/'}), new char[]{'/'}, false, 0);
            if (split.size() != 3) {
                return null;
            }
            return CollectionsKt.joinToString((Iterable) CollectionsKt.takeLast(split, 2), "/", "", "", -1, "...", null);
        } catch (Exception e) {
            if (e.getMessage() == null) {
                e.toString();
            }
            uj4.a_3.b(e);
            return null;
        }
    }

    public static final String extractVideoId(String str, String str2) {
        try {
            // A null from resolveUrl makes this constructor throw, and the catch turns that into
            // null.
            URL url = new URL(resolveUrl(str, str2));
            URL url2 = new URL(str2);

            String path = url.getPath();
            String path2 = url2.getPath();

            String relativePath;
            if (StringsKt.startsWith(path, path2, false)) {
                relativePath = url.getPath().substring(url2.getPath().length());
            } else {
                relativePath = url.getPath().toString();
            }

            Iterable split = (Iterable) StringsKt.split(relativePath, new String[]{"/"}, false, 0);
            ArrayList arrayList = new ArrayList();
            for (Object op : split) {
                if (((String) op).length() > 0) {
                    arrayList.add(op);
                }
            }

            // Rules apply in order: a first segment of viju or live returns the third, ruts or
            // shorts the second, a second segment of private the third, and video the second, so
            // /video/abc gives abc; too few segments throw IndexOutOfBoundsException and also end
            // in null.
            if (Objects2.areEqual(arrayList.get(0), "viju") || Objects2.areEqual(arrayList.get(0), "live")) {
                return (String) arrayList.get(2);
            }
            if (Objects2.areEqual(arrayList.get(0), "ruts") || Objects2.areEqual(arrayList.get(0), "shorts")) {
                return (String) arrayList.get(1);
            }
            if (Objects2.areEqual(arrayList.get(1), "private")) {
                return (String) arrayList.get(2);
            }
            if (Objects2.areEqual(arrayList.get(0), "video")) {
                return (String) arrayList.get(1);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new kotlin.text.Regex("metainfo/tv/[^/]+/([^/?]+)");
        new kotlin.text.Regex("(metainfo/tv/[^/]+/)[^/?]+(/?)");
    }
}
