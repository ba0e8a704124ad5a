/*
 * Multi-purpose callback object whose byte kind, set at construction, decides behaviour in the
 * methods that switch on it: accept, onConnected, createExtractors, handleCommand and
 * adjustSelection. The remaining methods ignore the kind and either delegate, return a fixed value
 * or do nothing. One class thus acts as player command, codec scorer, extractor factory, session
 * command handler or text-selection adjuster, depending on the interface it is used through. The
 * constructors store only the kind and keep none of their other arguments.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.telephony.SubscriptionManager;

import androidx.media3.common.audio.DefaultGainProvider;

import com.google.android.gms.tasks.Task;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Dn;
import io.appmetrica.analytics.impl.Ol;
import io.appmetrica.analytics.impl.Pk;

import java.util.List;

import ru.ralveto.sdk.lite.datalayer.GidSmsVerificationController;
import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.ui.text.android.TextLayout;

public final class Dispatcher2 implements DefaultGainProvider.FadeProvider, ResultProvider, ResultCallback4, RouteResolver, ErrorListener, CommandSource, EventObserver, ConnectionCallback, ClientReadyListener, RemoteResultListener, Disposable2, ListItemBinder, CommandHandler, FunctionWithThrowable, Dn, DragPosition {
    /**
     * Fixed per instance: (int, Context2) sets 11, (String, int, RequestSettings) sets 12, and the
     * byte constructors take the given value as is.
     */
    public final byte kind;

    public Dispatcher2(int i, Context2 plugin) {
        this.kind = (byte) 11;
    }

    public static void throwDataException(Object value, String message) {
        // The message text comes first and the value after it; for example, "bad id: " with 7
        // gives "bad id: 7". The method never returns normally.
        String text = new StringBuilder(message).append(value).toString();
        throw new DataException(text, 0);
    }

    /**
     * Mutates the caller's builder, appending ", " and the value before throwing, so the builder
     * still holds that text afterward.
     */
    public static void throwWithSuffix(Object value, StringBuilder builder) {
        builder.append((Object) ", ");
        builder.append(value);
        String text = builder.toString().toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalState(String message, Object first, Object second, Object third) {
        String text = new StringBuilder(message).append(first).append(second).append(third).toString();
        throw new IllegalStateException(text.toString());
    }

    @Override
    public boolean a(SQLiteDatabase database) {
        return Pk.a(database);
    }

    @Override
    public void accept(Object obj) {
        // Kinds 14 to 17 seek and kind 19 stops. Every other kind plays, including 18 and the
        // constructor-set 11 and 12.
        byte kind = this.kind;
        PlayerControl player = (PlayerControl) obj;
        switch (kind) {
            case 14:
                player.seekToPrevious();
                return;
            case 15:
                player.seekToNext();
                return;
            case 16:
                player.seekBack();
                return;
            case 17:
                player.seekForward();
                return;
            case 19:
                player.stop();
                return;
            default:
                player.play();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        return Ol.b((SubscriptionManager) obj);
    }

    public Session createSession(Input input, Listener listener, Callbacks callbacks) {
        return new Session(input, listener, callbacks);
    }

    @Override
    public void onStateChanged(ScreenLifecycle lifecycle, int i) {
        // Only null-checks lifecycle; the int state is ignored.
        lifecycle.getClass();
    }

    @Override
    public boolean shouldHandle(int i, int i2, int i3, int i4, int i5) {
        // Never claims the event, whatever the five values are.
        return false;
    }

    @Override
    public int getScore(Object obj) {
        int i;
        // Ranks codecs by name. Names starting "OMX.google" or "c2.android" score 1; for example,
        // "c2.android.aac.decoder" gives 1. The one exact name checked below scores -1, and only
        // when SDK_INT is below 26. Every other name scores 0.
        String str = ((CodecInfo) obj).name;
        if (!str.startsWith("OMX.google")) {
            if (!str.startsWith("c2.android")) {
                if (Build.VERSION.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    i = -1;
                    return i;
                }
                i = 0;
                return i;
            }
        }
        i = 1;
        return i;
    }

    @Override
    public void onConnected(Connection connection) {
        switch (this.kind) {
            // Only kind 11 handles connections, and any other kind throws ClassCastException. When
            // connected, it asserts that the current thread's looper is the holder handler's
            // looper and null-checks the listener; a disconnected connection is ignored.
            case 11:
                if (connection.isConnected()) {
                    ConnectionHolder holder = connection.holder;
                    holder.getClass();
                    androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == holder.handler.getLooper());
                    holder.listener.getClass();
                }
                return;
            default:
                throw new ClassCastException();
        }
    }

    @Override
    public float getGainFactorAt(long j, long j2) {
        return DefaultGainProvider.c(j, j2);
    }

    @Override
    public StreamExtractor[] createExtractors() {
        StreamExtractor[] extractorArr;
        switch (this.kind) {
            // Kind 4 yields a single SimpleExtractor, and every other kind a TrackExtractor built
            // from TrackDefaults.DEFAULT and 16. Each call builds a new array and new extractors.
            case 4:
                extractorArr = new StreamExtractor[]{new SimpleExtractor()};
                break;
            default:
                extractorArr = new StreamExtractor[]{new TrackExtractor(TrackDefaults.DEFAULT, 16)};
                break;
        }
        return extractorArr;
    }

    @Override
    public void addItems(PlayerControl player, PlayerHost host, List list) {
        // host is ignored; the list is passed straight to the player's addMediaItems.
        player.addMediaItems(list);
    }

    @Override
    public Object handleCommand(androidx.media3.session.c session, PlayerHost info, int i) {
        switch (this.kind) {
            case 20:
                // Kind 20 null-checks the session and then always throws ClassCastException.
                session.getClass();
                throw new ClassCastException();
            default:
                SessionHandler handler = session.e;
                // Other kinds pass info to session.t, only null-check the handler, and return a
                // Result3 wrapping CommandResult(-6).
                session.t(info);
                handler.getClass();
                CommandResult result = new CommandResult(-6);
                return new Result3(result);
        }
    }

    @Override
    public Selection2 adjustSelection(SelectionRequest request) {
        byte kind = this.kind;
        CrossStatus crossed = CrossStatus.CROSSED;
        boolean handlesCrossed = false;
        switch (kind) {
            // Kind 28 ignores any previous selection and spans the selector's startOffset to
            // endOffset. The result is crossed exactly when the request reports CROSSED.
            case 28: {
                TextSelector selector = (TextSelector) request.selector;
                return new Selection2(selector.positionAt(selector.startOffset), selector.positionAt(selector.endOffset), request.getCrossStatus() == crossed);
            }
            default: {
                Selection2 selection = (Selection2) request.previousSelection;
                TextSelector selector = (TextSelector) request.selector;
                // With no earlier selection, a new one is built from the request with default
                // adjustments and returned without snapping.
                if (selection == null) {
                    selection = SelectionUtils.createSelection(request, SelectionAdjustments.DEFAULT);
                } else {
                    Position previous = selection.end;
                    Position start = selection.start;
                    Position moved;
                    Position end;
                    // Only the dragged handle moves. For the start handle, previous becomes the
                    // old start and end keeps the old end; for the end handle, previous stays the
                    // old end and start keeps the old start.
                    if (request.isStartHandle) {
                        moved = SelectionUtils.adjustPosition(request, selector, start);
                        end = previous;
                        previous = start;
                        start = moved;
                    } else {
                        moved = SelectionUtils.adjustPosition(request, selector, previous);
                        end = moved;
                    }
                    // If the moved handle lands where it already was, the earlier selection object
                    // is returned unchanged.
                    if (!ObjectChecks.areEqual(moved, previous)) {
                        // Crossed when the request reports CROSSED, or when it reports COLLAPSED
                        // but start's offset exceeds end's, for example offsets 5 and 3.
                        boolean crossedNow = request.getCrossStatus() == crossed
                                || request.getCrossStatus() == CrossStatus.COLLAPSED && start.offset > end.offset;
                        selection = new Selection2(start, end, crossedNow);
                        TextSelector current = (TextSelector) request.selector;
                        Position newStart = selection.start;
                        long startId = newStart.selectableId;
                        Position newEnd = selection.end;
                        // Snap a collapsed or whole-text selection to a word boundary
                        check: {
                            // Snapping goes on only in two cases: a collapsed selection within one
                            // selectable (same id and equal offsets), or a selection across
                            // selectables whose near side is at offset 0 and whose far side equals
                            // this layout's text length. In every other case the new selection
                            // stands as built.
                            if (startId == newEnd.selectableId) {
                                if (newStart.offset != newEnd.offset) {
                                    break check;
                                }
                            } else {
                                boolean reversed = selection.handlesCrossed;
                                if ((reversed ? newStart : newEnd).offset != 0) {
                                    break check;
                                }
                                Position other = reversed ? newEnd : newStart;
                                if (((TextLayout) current.layout).input.text.value.length() != other.offset) {
                                    break check;
                                }
                            }
                            Selection2 previousSelection = (Selection2) request.previousSelection;
                            String text = ((TextLayout) current.layout).input.text.value;
                            // Empty layout text or a missing previous selection skips snapping.
                            if (previousSelection != null && text.length() != 0) {
                                boolean startHandle = request.isStartHandle;
                                String value = ((TextLayout) current.layout).input.text.value;
                                int offset = current.startOffset;
                                int length = value.length();
                                // At offset 0 the handle moves to followingOffset(0, value). A
                                // start handle marks the result crossed and an end handle marks it
                                // uncrossed.
                                if (offset == 0) {
                                    int boundary = SelectionUtils.followingOffset(0, value);
                                    if (startHandle) {
                                        selection = Selection2.copy(selection, SelectionUtils.withOffset(newStart, current, boundary), null, true, 2);
                                    } else {
                                        selection = Selection2.copy(selection, null, SelectionUtils.withOffset(newEnd, current, boundary), false, 1);
                                    }
                                } else if (offset == length) {
                                    // At the text end the handle moves to precedingOffset(length,
                                    // value), with the crossed flag set the opposite way from the
                                    // offset-0 case.
                                    int boundary = SelectionUtils.precedingOffset(length, value);
                                    if (startHandle) {
                                        selection = Selection2.copy(selection, SelectionUtils.withOffset(newStart, current, boundary), null, false, 2);
                                    } else {
                                        selection = Selection2.copy(selection, null, SelectionUtils.withOffset(newEnd, current, boundary), true, 1);
                                    }
                                } else {
                                    if (previousSelection.handlesCrossed) {
                                        handlesCrossed = true;
                                    }
                                    int boundary;
                                    // In the middle, a start handle on an uncrossed previous
                                    // selection takes the preceding boundary and an end handle the
                                    // following one. A crossed previous selection swaps that
                                    // choice, and the result inherits the crossed flag.
                                    if (startHandle ^ handlesCrossed) {
                                        boundary = SelectionUtils.precedingOffset(offset, value);
                                    } else {
                                        boundary = SelectionUtils.followingOffset(offset, value);
                                    }
                                    if (startHandle) {
                                        selection = Selection2.copy(selection, SelectionUtils.withOffset(newStart, current, boundary), null, handlesCrossed, 2);
                                    } else {
                                        selection = Selection2.copy(selection, null, SelectionUtils.withOffset(newEnd, current, boundary), handlesCrossed, 1);
                                    }
                                }
                            }
                        }
                    }
                }
                return selection;
            }
        }
    }

    @Override
    public void onEvent(Event2 event) {
    }

    @Override
    public void onError(Exception exception) {
        // The exception goes to the static handler; nothing is rethrown here.
        GidSmsVerificationController.a(exception);
    }

    @Override
    public Object getStatusCode(Task task) {
        // Returns a boxed 403 for every task without inspecting it.
        return 403;
    }

    @Override
    public Config getConfig() {
        return Config.DEFAULT;
    }

    public Dispatcher2(byte b) {
        this.kind = b;
    }

    public Dispatcher2(Object obj, byte b) {
        this.kind = b;
    }

    public Dispatcher2(String s, int i, RequestSettings settings) {
        this.kind = (byte) 12;
    }
}
