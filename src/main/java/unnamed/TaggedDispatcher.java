/*
 * Implements many unrelated single-method callback interfaces in one class. Some methods switch on
 * the byte tag chosen at construction, and the rest ignore it. The class also holds static helpers
 * that join a message from parts and always throw a specific exception type. Its methods cover
 * JSON object delegation, sink and player commands, serialising messages to bytes, reading a
 * registration result from a completed task, and several fixed answers.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import io.appmetrica.analytics.impl.No;
import io.appmetrica.analytics.impl.Oo;
import io.appmetrica.analytics.impl.Qo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import ru.ralveto.sdk.datalayer.GidPermissionManager;

/**
 * Shared implementation of several callback interfaces; {@link #tag} selects which body runs.
 */
public final class TaggedDispatcher implements DefaultGainProvider.FadeProvider, Action2, ResultCallback4, ValueConsumer,
        ActionCallback, ComponentFactory, ClientReadyListener, RemoteResultListener, CommandHandler, Disposable2,
        ListItemBinder, ListenerEvent, Qo, TaskResultMapper, DragPosition {
    /**
     * Read only by the switching methods; in each of them, a tag without its own case takes the
     * default branch.
     */
    public final byte tag;

    public TaggedDispatcher(byte b) {
        this.tag = b;
    }

    /**
     * The extra arguments here and in the next constructor are discarded; only the tag is kept.
     */
    public TaggedDispatcher(byte b, Object obj, String str) {
        this.tag = b;
    }

    public TaggedDispatcher(Object obj, byte b) {
        this.tag = b;
    }

    /**
     * Builds a message such as position=5, limit=3 and always throws IndexOutOfBoundsException.
     */
    public static void throwPositionOutOfBounds(int position, int limit) {
        String message = "position=" + position + ", limit=" + limit;
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Appends the value and a period. For example, the message "bad size " with 7 throws with "bad
     * size 7.".
     */
    public static void throwInvalidObject(int value, String message) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(message).append(value).append('.').toString());
    }

    public static void throwValueError(Object value, String message) {
        // Like the other DataFormatError helper, this passes 0 as the second constructor argument
        // and never returns.
        throw new DataFormatError(new StringBuilder(message).append(value).toString(), 0);
    }

    public static void throwSecurityError(String message, Object first, Object second) throws GeneralSecurityException {
        throw new GeneralSecurityException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwDataFormatError(String message, Object first, Object second, Object third) {
        throw new DataFormatError(new StringBuilder(message).append(first).append(second).append(third).toString(), 0);
    }

    @Override
    public JSONObject a(JSONObject jSONObject, JSONObject jSONObject2) {
        // Tag 24 selects one static JSON helper and any other tag selects the other; both receive
        // the two objects unchanged.
        switch (this.tag) {
            case 24:
                return No.a(jSONObject, jSONObject2);
            default:
                return Oo.a(jSONObject, jSONObject2);
        }
    }

    @Override
    public void accept(Object obj) {
        byte b = this.tag;
        ResultSink sink = (ResultSink) obj;
        // Tag 14 pauses, 15 resumes and 19 stops; any other tag prepares the sink.
        switch (b) {
            case 14:
                sink.pause();
                return;
            case 15:
                sink.resume();
                return;
            case 19:
                sink.stop();
                return;
            default:
                sink.prepare();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.tag) {
            case 4:
                {
                    com.google.protobuf.e message = (SerializableMessage) obj;
                    try {
                        // The array is sized from message.g(null). After q(output), output.d must
                        // equal that size, or an IllegalStateException reports the mismatch.
                        int size = message.g(null);
                        byte[] bytes = new byte[size];
                        com.google.protobuf.d output = new com.google.protobuf.d(size, bytes);
                        message.q(output);
                        if (size - output.d != 0) {
                            throw new IllegalStateException("Did not write as much data as expected.");
                        }
                        return bytes;
                    } catch (IOException e) {
                        // Wrapping the IOException as unchecked means callers of apply see only a
                        // RuntimeException.
                        throw new RuntimeException("Serializing " + SerializableMessage.class.getName()
                                + " to a byte array threw an IOException (should never happen).", e);
                    }
                }
            default:
                {
                    EncodableRecord record = (EncodableRecord) obj;
                    // Each call encodes with the shared Encoders.DEFAULT into a fresh in-memory
                    // stream and returns a new array.
                    RecordEncoder encoder = Encoders.DEFAULT;
                    encoder.getClass();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        encoder.encode(record, stream);
                    } catch (IOException ignored) {
                        // writing to an in-memory stream; whatever was written is returned
                    }
                    return stream.toByteArray();
                }
        }
    }

    @Override
    public void onResult(Object obj) {
        // Ignores the tag and passes the Boolean result to a static permission handler.
        GidPermissionManager.a((Boolean) obj);
    }

    @Override
    public void onSessionEvent(SessionHandle session, int code) {
        // Only checks the session for null; the code argument is ignored.
        session.getClass();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Component create(CreationContext context) {
        return new DefaultComponent();
    }

    @Override
    public void onReady(ClientConnection connection) {
        // Queues event 26 on the connection's listener queue, carrying a new ActionDispatcher3
        // with tag 2.
        connection.listeners.queueEvent(26, new ActionDispatcher3((byte) 2));
    }

    @Override
    public float getGainFactorAt(long j, long j2) {
        // Delegates both long arguments to the media library's default gain helper.
        return DefaultGainProvider.b(j, j2);
    }

    @Override
    public void bind(ResultSink resultSink, SessionController controller, List list) {
        // Only the list reaches the sink; the controller is ignored.
        resultSink.setItems(list);
    }

    @Override
    public void invoke(Object obj) {
        byte b = this.tag;
        PlayerListener playerListener = (PlayerListener) obj;
        switch (b) {
            // Tag 2 reports a playback error that wraps a timeout exception. Any other tag reports
            // a state change with 1.
            case 2:
                {
                    ExoTimeoutException exoTimeoutException = new ExoTimeoutException(1);
                    playerListener.onPlayerError(new ExoPlaybackException(2, exoTimeoutException, 1003));
                    return;
                }
            default:
                playerListener.onStateChanged(1);
                return;
        }
    }

    @Override
    public Object handleRequest(androidx.media3.session.c session, SessionController controller, int command) {
        // Tags 13 and 16 and the default throw ClassCastException after a null check on the
        // session. Only tag 17 returns a value: a Result3 holding a Bundle2 built with -6, after
        // calling t(controller) on the session.
        switch (this.tag) {
            case 13:
                {
                    session.getClass();
                    throw new ClassCastException();
                }
            case 16:
                {
                    session.getClass();
                    throw new ClassCastException();
                }
            case 17:
                {
                    RequestHandler requestHandler = session.e;
                    session.t(controller);
                    requestHandler.getClass();
                    Bundle2 error = new Bundle2(-6);
                    return new Result3(error);
                }
            default:
                {
                    session.getClass();
                    throw new ClassCastException();
                }
        }
    }

    @Override
    public Selection2 selectionFor(CustomTabsBuilder customTabsBuilder) {
        // Ignores the tag and always uses Bias.DEFAULT.
        return UiKt.getSelectionPair(customTabsBuilder, Bias.DEFAULT);
    }

    @Override
    public Object then(Task task) {
        // Any Throwable raised inside, including a checked IOException, is rethrown unchanged
        // through sneakyThrow, so no throws clause is needed.
        try {
            switch (this.tag) {
                case 3:
                    // Tag 3 returns a boxed -1 without looking at the task.
                    return -1;
                default:
                    {
                        ParsedMessage parsedMessage = (ParsedMessage) task;
                        Object result;
                        // Under the task's lock, the task must be complete and not canceled. A
                        // stored IOException is rethrown as it is, and any other stored exception
                        // is wrapped in RuntimeExecutionException.
                        synchronized (parsedMessage.lock) {
                            StateChecks.checkState("Task is not yet complete", parsedMessage.complete);
                            if (parsedMessage.canceled) {
                                throw new CancellationException("Task is already canceled.");
                            }
                            boolean isIoFailure = IOException.class.isInstance(parsedMessage.exception);
                            Exception exception = parsedMessage.exception;
                            if (isIoFailure) {
                                throw (Throwable) IOException.class.cast(exception);
                            }
                            if (exception != null) {
                                throw new RuntimeExecutionException(exception);
                            }
                            result = parsedMessage.result;
                        }
                        // Keys are tried in order: registration_id, then unregistered, then error.
                        // Example: error=RST raises INSTANCE_ID_RESET; another error text is
                        // raised as given; a missing error key or a null bundle raises
                        // SERVICE_NOT_AVAILABLE. If TaskErrors.raise returns, the method returns
                        // null.
                        BaseBundle bundle = (Bundle) result;
                        String str = null;
                        if (bundle != null) {
                            String string = bundle.getString("registration_id");
                            if (string == null) {
                                string = bundle.getString("unregistered");
                                if (string == null) {
                                    String error = bundle.getString("error");
                                    if (!"RST".equals(error)) {
                                        if (error != null) {
                                            TaskErrors.raise(error);
                                            return str;
                                        }
                                        bundle.toString();
                                        new Throwable();
                                        TaskErrors.raise("SERVICE_NOT_AVAILABLE");
                                        return str;
                                    }
                                    TaskErrors.raise("INSTANCE_ID_RESET");
                                    return str;
                                }
                            }
                            str = string;
                        } else {
                            TaskErrors.raise("SERVICE_NOT_AVAILABLE");
                        }
                        return str;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ResolvedValue resolve(ValueSource source) {
        // Returns the value stored on the DirectValueSource. The ordinal call throws
        // NullPointerException if the value or its kind is null.
        ResolvedValue value = ((DirectValueSource) source).value;
        value.kind.ordinal();
        return value;
    }

    /** Rethrows a checked throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write throw sneakyThrow(t). The method never returns, so
        // its return type only serves that throw statement.
        throw (T) thrown;
    }
}
