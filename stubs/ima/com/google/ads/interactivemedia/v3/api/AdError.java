// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), not the SDK: no ads, no network.
package com.google.ads.interactivemedia.v3.api;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
