/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * Called members only. */
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private CastMediaOptions() {}

    public static final class Builder {
        public CastMediaOptions build() { return new CastMediaOptions(); }
    }
}
