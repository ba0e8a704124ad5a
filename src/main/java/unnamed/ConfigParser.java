/*
 * Bundles several single-method callbacks into one class whose only state is the kind byte:
 * provide and invoke branch on kind, while the JSON, gain, insets, cancel and apply methods ignore
 * it. Every constructor keeps just kind, either passed in or fixed to 17, 14, 25 or 27 by the
 * overload chosen; the SessionState2 and other arguments are not stored. readValue turns one JSON
 * object into a ParameterBuilder result, and the two public static helpers build a message by
 * concatenation and throw.
 */
package unnamed;

import android.app.Activity;
import android.util.JsonReader;
import android.view.View;

import androidx.media3.common.audio.DefaultGainProvider;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.An;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;
import kotlin.reflect.KProperty;

public final class ConfigParser implements FunctionWithThrowable, Action2, FrameProcessor, ValueProvider, Resettable, JsonValueReader, DefaultGainProvider.FadeProvider {
    public final byte kind;

    public ConfigParser(SessionState2 state, byte kind) {
        this.kind = kind;
    }

    public ConfigParser(SessionState2 state, int value, byte kind) {
        this.kind = kind;
    }

    public ConfigParser(SessionState2 state, int first, int second) {
        this.kind = 17;
    }

    public ConfigParser(SessionState2 state, int first, int second, boolean flag) {
        this.kind = 14;
    }

    public ConfigParser(SessionState2 state, Object value, byte kind) {
        this.kind = kind;
    }

    public ConfigParser(SessionState2 state, float halfPeriod) {
        this.kind = 25;
    }

    public ConfigParser(SessionState2 state, long value) {
        this.kind = 27;
    }

    public ConfigParser(byte kind) {
        this.kind = kind;
    }

    /**
     * The message is str followed by value; the checked GeneralSecurityException is thrown through
     * rethrow, so callers need no throws clause yet still receive that exception type.
     */
    public static void throwSecurityException(Object value, String str) {
        try {
            throw new GeneralSecurityException(new StringBuilder(str).append(value).toString());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The message is base followed by a, b and c with no separators, e.g. ("bad ", 1, "/", 2)
     * gives "bad 1/2".
     */
    public static void throwIllegalArgument(String base, Object a, Object b, Object c) {
        String param = new StringBuilder(base).append(a).append(b).append(c).toString();
        throw new IllegalArgumentException(param);
    }

    @Override
    public final Object apply(Object config) {
        // Throws ClassCastException unless config is an Activity.
        return An.b((Activity) config);
    }

    /**
     * Expects the reader at the start of an object and consumes it through its end; names other
     * than the four handled are skipped with their values, and for rolloutVariant and
     * parameterValue a repeated name overwrites the earlier value.
     */
    @Override
    public final Object readValue(JsonReader reader) throws IOException {
        ParameterBuilder builder = new ParameterBuilder();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "parameterKey":
                    builder.setParameterKey(reader.nextString());
                    continue;
                case "templateVersion":
                    builder.setTemplateVersion(reader.nextLong());
                    continue;
                // The nested object must hold both rolloutId and variantId; other keys in it are
                // skipped, and a null string for either throws NullPointerException naming the
                // field.
                case "rolloutVariant": {
                    reader.beginObject();
                    String getStr = null;
                    String setStr = null;
                    while (reader.hasNext()) {
                        String field = reader.nextName();
                        if (!field.equals("variantId")) {
                            if (!field.equals("rolloutId")) {
                                reader.skipValue();
                                continue;
                            }
                            getStr = reader.nextString();
                            if (getStr != null)
                                continue;
                            throw new NullPointerException("Null rolloutId");
                        }
                        setStr = reader.nextString();
                        if (setStr == null) {
                            throw new NullPointerException("Null variantId");
                        }
                    }
                    reader.endObject();
                    if (getStr != null && setStr != null) {
                        builder.rolloutVariant = new RolloutVariant(getStr, setStr);
                        continue;
                    }
                    // Each missing id name is appended after a space, so an object with only
                    // variantId yields a message ending in " rolloutId".
                    StringBuilder sb = new StringBuilder();
                    if (getStr == null)
                        sb.append(" rolloutId");
                    if (setStr == null)
                        sb.append(" variantId");
                    MultiAdapter.throwIllegalStateMessage(StringBuildersKt.concatBuilder("Missing required properties:", sb));
                    return null;
                }
                case "parameterValue": {
                    String panic = reader.nextString();
                    if (panic != null) {
                        builder.parameterValue = panic;
                        continue;
                    }
                    throw new NullPointerException("Null parameterValue");
                }
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();
        return builder.build();
    }

    /**
     * Does nothing; the only state is kind, which needs no release.
     */
    @Override
    public final void cancel() {
    }

    /**
     * Casts the throwable to the inferred type parameter and throws it, letting a checked
     * exception leave a method that does not declare it; the RuntimeException return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Each call returns a new empty collection: kind 8 a LinkedHashMap, kind 9 a
     * ConcurrentSkipListMap and any other kind a TreeSet.
     */
    @Override
    public final Object provide() {
        switch (kind) {
            default: {
                return new TreeSet();
            }
            case 8: {
                return new LinkedHashMap();
            }
            case 9: {
                return new ConcurrentSkipListMap();
            }
        }
    }

    @Override
    public final float getGainFactorAt(long durationUs, long positionUs) {
        // Passes both arguments unchanged to the library helper and returns its factor.
        return DefaultGainProvider.d(durationUs, positionUs);
    }

    /**
     * Only kind 5 has an effect; for every other kind the cast plus getClass just checks that
     * scope is a non-null PlaybackEventListener, throwing ClassCastException or
     * NullPointerException otherwise.
     */
    @Override
    public final void invoke(Object scope) {
        switch (kind) {
            default: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 27: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 24: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 23: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 22: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 21: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 20: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 19: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 26: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 5: {
                ValueHolder7 holder = (ValueHolder7) scope;
                // Skips the update when this holder is no longer the owner's current one, when the
                // owner has no state or is inactive, or when the host has no playerHost, so a
                // stale callback leaves the player alone.
                if (holder == holder.delegate.current) {
                    PlayerOwner owner = holder.delegate;

                    Binding state = owner.state;
                    if (state != null && owner.active) {
                        Host listener = (Host) state.owner;
                        PlayerReleaseHelper tracker = listener.playerHost;
                        if (tracker != null) {
                            tracker.updateState();
                        }

                    }
                }

                return;
            }
            case 15: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 14: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 13: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 25: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 17: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 18: {

                ((PlaybackEventListener) scope).getClass();
                return;
            }
            case 16: {

                ((PlaybackEventListener) scope).getClass();
            }
        }


    }

    @Override
    public final androidx.core.view.WindowInsetsCompat y(View view, androidx.core.view.WindowInsetsCompat insets) {
        // The insets are always reported as fully consumed, whatever view and insets arrive.
        KProperty[] array = CoreMainFragment.viewBindingProperties;

        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }
}
