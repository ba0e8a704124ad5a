// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), not the SDK: no ads, no network.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
