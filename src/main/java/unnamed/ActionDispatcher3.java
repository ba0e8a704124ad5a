/*
 * Implements many one-method callback interfaces in one class, where the byte kind set at
 * construction picks the branch in the switch-based methods and the other methods forward straight
 * to a static helper or registry. Static helpers build an exception message and throw, so callers
 * use them as terminal failure paths. The key-primitive path looks up a key manager by type URL,
 * checks its primitive class, re-wraps the key bytes with a RAW prefix, parses them and asks the
 * shared primitive registry for the primitive.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.RemoteException;

import androidx.media3.common.audio.DefaultGainProvider;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.K2;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import ru.ralveto.sdk.datalayer.GidPermissionManager;

public final class ActionDispatcher3 implements DefaultGainProvider.FadeProvider, KeyPrimitiveFactory, Action2, ByteSource, RouteResolver, AsyncTransformer, FunctionWithThrowable, ScopeCallback, Disposable2, ClientReadyListener, RemoteResultListener, CommandHandler, EventHandler2, ResultCallback, DragPosition, ValueConsumer {
    /**
     * Read by every switch in this class; a value a switch does not list falls to that switch's
     * default branch instead of failing.
     */
    public final byte kind;

    public ActionDispatcher3(byte kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 20, so accept takes its default release branch, getRoutes yields the fallback
     * route and invoke reports level 0.0.
     */
    public ActionDispatcher3(String name, DispatchSource source) {
        this.kind = 20;
    }

    public ActionDispatcher3(String name, int code, int extra, DispatchSource source, byte kind) {
        this.kind = kind;
    }

    // Throws the checked exception without declaring it.
    public static void throwSecurityException(String message) {
        // The exception is created inside a try so the catch can pass it to sneakyThrow; the outer
        // throw is never reached, because sneakyThrow never returns normally, but it lets the
        // statement type-check as a throw.
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * StringBuilder.append(Object) uses String.valueOf, so a null argument appears as "null"; e.g.
     * ("bad ", 1, "/", 2) gives "bad 1/2".
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Appends into the caller's builder before throwing, so that builder keeps both values
     * afterwards.
     */
    public static void appendAndThrowIllegalArgument(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public void handle(ResultSink sink, ListKey key) {
        ResultSinks.deliver(sink, key);
    }

    @Override
    public void accept(Object obj) {
        // Kinds 9, 14, 15, 16, 17 and 19 pick a specific action; every other kind, 18 and 20
        // included, casts the argument to TrackFormatHolder and releases its trackInfo, so another
        // type there throws ClassCastException.
        switch (this.kind) {
            case 9:
                ((ExecutorService) obj).shutdown();
                break;
            case 14:
                ((ResultSink) obj).onStarted();
                break;
            case 15:
                ((ResultSink) obj).onStopped();
                break;
            case 16:
                ((ResultSink) obj).onCleared();
                break;
            case 17:
                ((ResultSink) obj).onPaused();
                break;
            case 19:
                ((ResultSink) obj).onResumed();
                break;
            default:
                ((TrackFormatHolder) obj).trackInfo.release();
                break;
        }
    }

    @Override
    public Object apply(Object manager) {
        // The cast to ActivityManager runs first, so any other argument type fails before the
        // helper is called.
        return K2.c((ActivityManager) manager);
    }

    @Override
    public void registerPermissions(Object permissions) {
        GidPermissionManager.b((Map) permissions);
    }

    @Override
    public void notifyResult(Lifecycle target, int code) throws RemoteException {
        target.deliverResult(code);
    }

    // Matches the frame ids "COMM" and "MLLT".
    @Override
    public boolean matchesCodes(int errorCode, int code0, int code1, int code2, int code3) {
        // An errorCode of 2 waives the check on the fourth code for both ids: (2, 67, 79, 77, 0)
        // matches, while (0, 67, 79, 77, 0) fails both clauses and returns false.
        return (code0 == 67 && code1 == 79 && code2 == 77 && (code3 == 77 || errorCode == 2)) || (code0 == 77 && code1 == 76 && code2 == 76 && (code3 == 84 || errorCode == 2));
    }

    @Override
    public Object createPrimitive(FragmentUtils state) throws GeneralSecurityException {
        SerializedKey keyData = ((StateIndexProvider) state).state;
        keyData.prefixType.ordinal();
        // The manager's primitive class must equal KeyPrimitive exactly; a manager producing any
        // other class is rejected with GeneralSecurityException before the key is touched.
        LegacyKeyManager manager = KeyManagerRegistry.INSTANCE.getKeyManager(keyData.typeUrl);
        if (!manager.primitiveClass.equals(KeyPrimitive.class)) {
            throw new GeneralSecurityException("Primitive type " + KeyPrimitive.class.getName() + " not supported by key manager of type " + String.valueOf(LegacyKeyManager.class) + ", which only supports: " + manager.primitiveClass);
        } else {
            com.google.crypto.tink.shaded.protobuf.c value = keyData.value;
            // Rebuilds the serialized key from the manager's type URL and material type with a RAW
            // prefix, so parsing and primitive creation see it as RAW whatever its original prefix
            // type.
            SerializedKey rawKey = SerializedKey.create(manager.typeUrl, value, manager.materialType, PrefixType.RAW, null);
            FragmentUtils parsedKey = KeyParserRegistry.INSTANCE.parseKey(rawKey);
            PrimitiveRegistryHolder holder = PrimitiveRegistryHolder.INSTANCE;
            Class primitiveClass = manager.primitiveClass;
            return (KeyPrimitive) ((PrimitiveRegistry) holder.registry.get()).getPrimitive(parsedKey, primitiveClass);
        }
    }

    @Override
    public void resetState(ClientConnection connection) {
        ConnectionHolder connectionHolder = connection.holder;
        // Fails with NullPointerException when the connection has no holder, before anything is
        // posted.
        Objects.requireNonNull(connectionHolder);
        // The work is not done on this call; it runs later as an ActionRunnable3 of kind 8 handed
        // to the holder's post.
        connectionHolder.post(new ActionRunnable3(connectionHolder, (byte) 8));
    }

    @Override
    public float getGainFactorAt(long startSeconds, long targetDecibels) {
        return DefaultGainProvider.a(startSeconds, targetDecibels);
    }

    @Override
    public RouteEntry[] getRoutes() {
        // Kind 4 gives a stream route and kind 24 a flagged route built with 0; every other kind
        // gets the fallback route, each time in a new one-element array.
        switch (this.kind) {
            case 4:
                return new RouteEntry[]{new StreamRouteEntry()};
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            default:
                return new RouteEntry[]{new FallbackRouteEntry()};
            case 24:
                return new RouteEntry[]{new FlaggedRouteEntry(0)};
        }
    }

    @Override
    public ParsedMessage toEmptyFuture(Object input) {
        AsyncInput params = (AsyncInput) input;
        // The input is only cast, so a non-AsyncInput argument throws ClassCastException;
        // otherwise the result is an already completed one holding null.
        return ResultFactory.completed(null);
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 resets the listener's state; any other kind reports a level of 0.0.
        switch (this.kind) {
            case 2:
                ((PlayerListener) obj).onStateReset();
                break;
            default:
                ((PlayerListener) obj).onLevelChanged(0.0f);
                break;
        }
    }

    @Override
    public Object failCast(androidx.media3.session.c sessionCommand, ControllerInfo commandButton, int i) {
        switch (this.kind) {
            case 13:
                sessionCommand.getClass();
                throw new ClassCastException();
            case 18:
                sessionCommand.getClass();
                throw new ClassCastException();
            default:
                sessionCommand.getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public Selection2 transformFlow(CustomTabsBuilder view) {
        return SharedUiKt.combine(view, NonRetryableError.INSTANCE);
    }

    @Override
    public void resetThreadLocal(PlaybackRequest request) {
        ThreadState state = (ThreadState) ThreadStateStore.INSTANCE.current.get();
        if (state == null) {
            state = ThreadStateStore.DEFAULT_STATE;
        }
        state.getClass();
    }

    @Override
    public void release() {
    }

    /**
     * The cast to T is erased at run time, so the throwable propagates with its real type while
     * callers see no checked exception to declare; the RuntimeException return type lets call
     * sites write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Tink's keyset checks end here: always throws GeneralSecurityException with the message. */
    public static void throwGeneralSecurity(String message) throws java.security.GeneralSecurityException {
        throw new java.security.GeneralSecurityException(message);
    }
}
