// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which Maven Central does not serve:
// the cookie jar the code's cookie manager builds: session and persistent cookies in a cache, persistent ones
// also in a persistor.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Drops the session cookies, keeping the persisted ones. */
    void clearSession();

    /** Drops every cookie, cached and persisted. */
    void clear();
}
