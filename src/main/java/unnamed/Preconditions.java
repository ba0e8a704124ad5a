/*
 * Static helpers that build a message with StringBuilder from a prefix followed by values, with no
 * separators, and throw it; none of them return normally. The class also acts as a media codec
 * selector that delegates to MediaCodecUtil, and as a Firebase deferred handler whose behaviour
 * depends on kind. Checked IOExceptions are thrown without being declared, by passing them through
 * rethrowUnchecked.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.io.IOException;
import java.util.List;

public final class Preconditions implements androidx.media3.exoplayer.mediacodec.MediaCodecSelector, com.google.firebase.inject.Deferred.DeferredHandler {
    public final byte kind;

    /**
     * kind decides how handle reacts to a provider.
     */
    public Preconditions(byte b) {
        this.kind = b;
    }

    /**
     * The value comes first in the parameters but last in the message, for example (42, "Bad: ")
     * gives "Bad: 42".
     */
    public static void throwIllegalStateWithSuffix(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The values are appended right after the prefix with no separator, for example ("k=", 1, 2)
     * gives "k=12".
     */
    public static void throwIllegalStateWithTwoValues(String prefix, Object first, Object second) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(first);
        msg.append(second);
        throw new IllegalStateException(msg.toString());
    }

    public static void throwIllegalArgWithSuffix(Object value, String prefix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(value);
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * The message always includes the subfield index and the value's string form.
     */
    public static void throwNullSubfield(int index, Object value) {
        throw new IllegalStateException("Source subfield " + index + " is present but null: " + value);
    }

    public static void throwIllegalArgWithIndex(int index, String prefix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(index);
        throw new IllegalArgumentException(msg.toString());
    }

    /**
     * The message is the object's own toString, so a null state throws NullPointerException
     * instead.
     */
    public static void throwIllegalState(Object state) {
        throw new IllegalStateException(state.toString());
    }

    public static void throwIllegalStateWithCause(Object value, Object source, Object target, Throwable cause) {
        // The leading "" forces string concatenation, so null parts show up as "null" and the
        // cause is kept.
        throw new IllegalStateException("" + value + source + target, cause);
    }

    public static void throwIllegalStateConcat(Object value, String prefix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(value);
        throw new IllegalStateException(msg.toString());
    }

    public static void throwIOException(String message) {
        try {
            // The IOException is caught straight away and passed on unchecked, so callers need no
            // throws clause.
            throw new IOException(message);
        } catch (Throwable th) {
            // rethrowUnchecked never returns; the throw only lets the method type-check.
            throw rethrowUnchecked(th);
        }
    }

    public static void throwIllegalArgIntObj(String prefix, int value, Object suffix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(value);
        msg.append(suffix);
        throw new IllegalArgumentException(msg.toString());
    }

    /**
     * The int suffix is appended as a character, for example 41 appends ')'.
     */
    public static void throwIllegalArgCharObj(String prefix, Object value, int suffix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(value);
        msg.append((char) suffix);
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwAssertionError(String prefix, Object a, Object b) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(a);
        msg.append(b);
        throw new AssertionError(msg.toString());
    }

    public static void throwIllegalStateWithThreeValues(String prefix, Object a, Object b, Object c) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(a);
        msg.append(b);
        msg.append(c);
        throw new IllegalStateException(msg.toString());
    }

    /**
     * Same as the two-value form, with three values and a closing character made from the int
     * suffix.
     */
    public static void throwIllegalArgWithThreeValues(String prefix, Object a, Object b, Object c, int suffix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(a);
        msg.append(b);
        msg.append(c);
        msg.append((char) suffix);
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwIllegalStateWithFourValues(String prefix, Object a, Object b, Object c, Object d) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(a);
        msg.append(b);
        msg.append(c);
        msg.append(d);
        throw new IllegalStateException(msg.toString());
    }

    public static void throwIllegalStateWithCauseMsg(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwIllegalStateIntMsg(int value, String prefix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(value);
        throw new IllegalStateException(msg.toString());
    }

    /**
     * Builds the prefix-plus-value message, then throws it as an undeclared IOException in the
     * same way as throwIOException.
     */
    public static void throwIOExceptionWithSuffix(Object value, String prefix) {
        try {
            StringBuilder msg = new StringBuilder(prefix);
            msg.append(value);
            throw new IOException(msg.toString());
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    /**
     * The middle object is appended before the character made from value, even though value comes
     * earlier in the parameters.
     */
    public static void throwIllegalArgCharSuffix(String prefix, int value, Object middle) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(middle);
        msg.append((char) value);
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwIllegalArgWithTwoValues(String prefix, Object a, Object b) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(a);
        msg.append(b);
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwIllegalStateWithThreeParts(String prefix, Object a, Object b, Object c) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(a);
        msg.append(b);
        msg.append(c);
        throw new IllegalStateException(msg.toString());
    }

    /**
     * Appends three values and then the suffix cast to a character, the same layout as
     * throwIllegalArgWithThreeValues.
     */
    public static void throwIllegalArgWithCharSuffix(String prefix, Object a, Object b, Object c, int suffix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(a);
        msg.append(b);
        msg.append(c);
        msg.append((char) suffix);
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwIllegalStateWithIndex(int value, String prefix) {
        StringBuilder msg = new StringBuilder(prefix);
        msg.append(value);
        throw new IllegalStateException(msg.toString());
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean secureDecoderRequired, boolean tunnelingDecoderRequired) throws MediaCodecUtil.DecoderQueryException {
        // Hands the query straight to MediaCodecUtil, so its DecoderQueryException reaches the
        // caller unchanged.
        return MediaCodecUtil.getDecoderInfos(mimeType, secureDecoderRequired, tunnelingDecoderRequired);
    }

    @Override
    public void handle(com.google.firebase.inject.Provider component) {
        // kind 21 ignores the provider; any other kind throws IllegalStateException whose message
        // is the provided value's toString.
        switch (kind) {
            case 21:
                return;
            default:
                throwIllegalState(component.get());
                throw null;
        }
    }

    private final void consumeSource(com.google.firebase.inject.Provider repeat) {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T is erased at runtime, so the cast does nothing and th is thrown with its original
        // type, checked or not.
        throw (T) th;
    }
}
