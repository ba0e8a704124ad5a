// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which Maven Central does not serve.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** The jar's in-memory cookies; its iterator can remove. */
public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, each replacing a kept one of the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
