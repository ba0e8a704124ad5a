/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * Called members only. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    private String receiverApplicationId;
    private boolean resumeSavedSession = true;
    private boolean enableReconnectionService = true;
    private boolean stopReceiverApplicationWhenEndingSession;
    private CastMediaOptions castMediaOptions;

    private CastOptions() {}

    public String getReceiverApplicationId() { return receiverApplicationId; }
    public boolean getResumeSavedSession() { return resumeSavedSession; }
    public boolean getEnableReconnectionService() { return enableReconnectionService; }
    public boolean getStopReceiverApplicationWhenEndingSession() { return stopReceiverApplicationWhenEndingSession; }
    public CastMediaOptions getCastMediaOptions() { return castMediaOptions; }

    public static final class Builder {
        private final CastOptions options = new CastOptions();

        public Builder setReceiverApplicationId(String id) { options.receiverApplicationId = id; return this; }
        public Builder setResumeSavedSession(boolean value) { options.resumeSavedSession = value; return this; }
        public Builder setEnableReconnectionService(boolean value) { options.enableReconnectionService = value; return this; }
        public Builder setStopReceiverApplicationWhenEndingSession(boolean value) { options.stopReceiverApplicationWhenEndingSession = value; return this; }
        public Builder setCastMediaOptions(CastMediaOptions value) { options.castMediaOptions = value; return this; }
        public CastOptions build() { return options; }
    }
}
