package unnamed;

/**
 * Java face of the image-url size helper (the Kotlin twin is withSizeParam in unnamed/PlayerUtilsKt.kt, a file
 * in neither build list whose facade name clashes with the built PlayerUtilsKt.java). Written for
 * TvBannerView and PlaylistView.
 */
public final class ImageUrls {

    private ImageUrls() {
    }

    /**
     * Returns "" for a null or empty url; a url that already has a query ('?' or '&') or is trusted stays as
     * it is; any other gets "?size=l" appended.
     */
    public static String withSizeParam(String url, boolean trust) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        if (url.contains("?") || url.contains("&") || trust) {
            return url;
        }
        return url + "?size=l";
    }
}
