package com.misavel.prevention;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.PreferenceStore;
import unnamed.SharedPreferenceStore;

/**
 * Stores a {@link Signal} as a string in shared preferences, under
 * {@code "key_av_cache"} for a {@link SessionCodec} and {@code "key_cache"}
 * otherwise.
 */
public final class PreferenceCache implements StateHolder {
    public static final Companion Companion = new Companion(null);
    public static final int BUFFER_SIZE = 8;

    /** Preference store used for SharedPreferences access. */
    public final PreferenceStore context;

    /** Converts the state to and from its stored string. */
    public final IdentifierMapper serializer;

    public final String cacheKey;

    public PreferenceCache(final PreferenceStore context, final IdentifierMapper serializer) {
        super();
        this.context = context;
        this.serializer = serializer;
        // The key is fixed at construction, so a SessionCodec and other serializers never share a
        // stored value.
        this.cacheKey = serializer instanceof SessionCodec
                ? "key_av_cache" : "key_cache";
    }

    /**
     * Returns the cached state, or {@code null} if none is stored.
     */
    @Override
    public Signal getState() {
        // The store must be a SharedPreferenceStore; any other type throws ClassCastException
        // here.
        SharedPreferences preferences = ((SharedPreferenceStore) context).preferences;
        String value;
        // A missing key returns null without calling the serializer.
        if (preferences.contains(cacheKey)) {
            value = preferences.getString(cacheKey, "");
        } else {
            value = null;
        }
        return value != null ? serializer.fromName(value) : null;
    }

    @Override
    public void setState(final Signal state) {
        ((SharedPreferenceStore) context).putString(cacheKey, serializer.toName(state));
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}
