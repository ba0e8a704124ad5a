/*
 * One class implements several single-method interfaces, and the kind byte picks the behavior
 * where a method has more than one. handle pauses for kind 2 and stops otherwise, and apply reads
 * a UiModeManager for kind 6 and a Display otherwise. The other callbacks ignore kind, and two
 * static helpers throw bounds exceptions.
 */
package unnamed;

import android.app.UiModeManager;
import android.view.Display;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.sentry.hints.SubmissionResult;
import io.sentry.transport.RateLimiter;
import io.sentry.util.HintUtils;

public final class MultiKindAdapter implements Action2, RectMatcher, StateHandler, RouteResolver, FunctionWithThrowable, HintUtils.SentryConsumer {

    public final byte kind;

    public MultiKindAdapter(byte kind) {
        this.kind = kind;
    }

    public MultiKindAdapter(PlaylistPlayer playlistPlayer) {
        // The player is not kept, and this constructor always yields kind 0.
        this.kind = 0;
    }

    public static void throwLengthTooLarge(int maxLength, int actualLength) {
        String message = "Length too large: " + maxLength + actualLength;
        throw new IllegalArgumentException(message);
    }

    public static void throwWriteFailure(int value, long index) {
        // The value prints as a character, e.g. 65 at index 3 gives "Failed writing A at index 3".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) value + " at index " + index);
    }

    @Override
    public void handle(PlaybackCallback playbackCallback, PlaybackEntry entryState, boolean flag) {
        // The flag is never read, and every kind except 2, including 0, stops.
        switch (this.kind) {
            case 2:
                playbackCallback.onPause(entryState);
                break;
            default:
                playbackCallback.onStop();
                break;
        }
    }

    @Override
    public void accept(Object p0) {
        RateLimiter.b((SubmissionResult) p0);
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 6:
                final UiModeManager uiModeManager = (UiModeManager) o;
                return io.appmetrica.analytics.impl.a8.a(uiModeManager);
            default:
                // An argument that is not a Display fails here with ClassCastException.
                final Display display = (Display) o;
                return io.appmetrica.analytics.impl.tj.a(display);
        }
    }

    @Override
    public boolean test(FloatRect newRect, FloatRect targetRect) {
        // Only the center of newRect has to lie inside targetRect, so the rest of newRect may
        // extend past it.
        return targetRect.contains(newRect.getCenter());
    }

    @Override
    public RouteEntry[] getRoutes() {
        // Each call builds a new array holding one new entry.
        return (new RouteEntry[]{new SingleRouteEntry()});
    }

    @Override
    public void invoke(Object listener) {
        PlayerEventListener eventListener = (PlayerEventListener) listener;
        eventListener.getClass();
        // Always passes false, whatever the kind.
        eventListener.onStateFlagChanged(false);
    }
}
