/*
 * One class implementing many single-method interfaces, with instances told apart only by a kind
 * byte: getValue switches on it, with 17 to 21 each reading one setting and any other kind reading
 * the telemetry flag, while no other method reads kind. Static helpers match a string to a
 * CardType prefix and test whether the caller runs on the main looper. The socket methods match
 * SSL sockets by class-name prefix and build an adapter from the nearest superclass whose simple
 * name is OpenSSLSocketImpl. The supports, describe and hpa-taking create methods are stubs that
 * return false or throw.
 */
package unnamed;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import android.content.Context;
import android.os.Looper;

import java.util.List;

import javax.net.ssl.SSLSocket;

import ru.renritec.player.shared.DnsFallbackSavedException;

public final class PlatformAdapter implements Lookup, CloseHandler, RequestFactory, y03, EventListener4, SslSocketAdapterFactory, ConnectionFactory, ValueSource2, ClassResolver {
    public static final PlatformAdapter KIND_1;
    public static final PlatformAdapter KIND_2;
    public static final PlatformAdapter KIND_3;
    public static final PlatformAdapter KIND_4;
    public static final PlatformAdapter KIND_5;
    public static final PlatformAdapter INT_SETTING_SOURCE;
    public static final PlatformAdapter LONG_SETTING_SOURCE;
    public static final PlatformAdapter LONG_SETTING_ALT_SOURCE;
    public static final PlatformAdapter STRING_SETTING_SOURCE;
    public static final PlatformAdapter FLAG_VALUE_SOURCE;
    public static final PlatformAdapter TELEMETRY_ENABLED_SOURCE;
    /**
     * Chooses the branch in getValue; the static instances use 1 to 5 and 17 to 22.
     */
    public final byte kind;

    static {
        KIND_1 = new PlatformAdapter((byte)1);
        KIND_2 = new PlatformAdapter((byte)2);
        KIND_3 = new PlatformAdapter((byte)3);
        KIND_4 = new PlatformAdapter((byte)4);
        KIND_5 = new PlatformAdapter((byte)5);
        INT_SETTING_SOURCE = new PlatformAdapter((byte)17);
        LONG_SETTING_SOURCE = new PlatformAdapter((byte)18);
        LONG_SETTING_ALT_SOURCE = new PlatformAdapter((byte)19);
        STRING_SETTING_SOURCE = new PlatformAdapter((byte)20);
        FLAG_VALUE_SOURCE = new PlatformAdapter((byte)21);
        TELEMETRY_ENABLED_SOURCE = new PlatformAdapter((byte)22);
    }

    public PlatformAdapter(final byte kind) {
        this.kind = kind;
    }

    /**
     * Scans CardType.values() in declaration order and returns the first constant whose getSuffix
     * string s starts with, as judged by StringUtils.startsWith; when two overlap the earlier
     * constant wins, and null means none matched.
     */
    public static CardType fromPrefix(final String s) {
        final CardType[] values = CardType.values();
        int i = 0;
        while (i < values.length) {
            final CardType cardType = values[i];
            if (StringUtils.startsWith(s, cardType.getSuffix(), false)) {
                return cardType;
            }
            ++i;
        }
        return null;
    }

    public static final boolean isMainThread() {
        // myLooper gives null on a thread that has no Looper, so such a thread gets false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public boolean matchesSocket(final SSLSocket sslSocket) {
        // Matching uses the runtime class name's package prefix only, so socket classes outside
        // that package never match.
        final String name = sslSocket.getClass().getName();
        return IntParser.startsWith(name, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public Object close(final Object o) {
        ((ClosableHandle) o).close();
        return Unit.INSTANCE;
    }

    @Override
    public ConnectorBase create(final FeedOverlayHolder fu) {
        // context, workHandler and mainHandler are cast to Context, String and
        // DatabaseVersionHelper in that order; a field holding any other type fails here with
        // ClassCastException.
        return new ConnectorImpl((Context)fu.context, (String)fu.workHandler, (DatabaseVersionHelper)fu.mainHandler, fu.overlayAttached, fu.active);
    }

    @Override
    public Object getValue() {
        // Each case first reads FlagRegistry.entries, which makes sure that class is initialized,
        // and calls getClass on its holder's current value, which throws NullPointerException if
        // that value is null, before reading the setting.
        switch (this.kind) {
            case 17: {
                final List entries = FlagRegistry.entries;
                ConfigHolder.instance.get().getClass();
                // The cast to int keeps only the low 32 bits of the long, so 4294967297 becomes 1.
                return (int) ((Long) LongConfigKeys.intSetting.getValue()).longValue();
            }
            case 18: {
                final List entries = FlagRegistry.entries;
                ConfigHolder.instance.get().getClass();
                return (Long) LongConfigKeys.longSetting.getValue();
            }
            case 19: {
                final List entries = FlagRegistry.entries;
                ConfigHolder.instance.get().getClass();
                return (Long) LongConfigKeys.longSettingAlt.getValue();
            }
            case 20: {
                final List entries = FlagRegistry.entries;
                ConfigHolder.instance.get().getClass();
                return (String) LongConfigKeys.stringSetting.getValue();
            }
            case 21: {
                final List entries = FlagRegistry.entries;
                ((FlagValue) FlagStore.instance.value.get()).getClass();
                return (Boolean) FlagValue.value.getValue();
            }
            default: {
                // Every kind not named above, including 1 to 5 and 22, ends here and returns the
                // telemetry flag.
                final List entries = FlagRegistry.entries;
                TelemetryHolder.instance.get().getClass();
                return (Boolean) TelemetryFlags.enabled.getValue();
            }
        }
    }

    @Override
    public boolean supports(final Class clazz) {
        // Since this answers false for every class, a caller that checks it first never reaches
        // describe, which throws when called.
        return false;
    }

    @Override
    public ClassDescriptorResult describe(final Class clazz) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public okhttp3.internal.platform.android.SocketAdapter createSocketAdapter(final SSLSocket sslSocket) throws NoSuchMethodException {
        Class superclass;
        // Walks up from the socket's runtime class until a class with that simple name is found;
        // if the superclass chain runs out to null first, an AssertionError naming the original
        // class is thrown.
        final Class socketClass = superclass = sslSocket.getClass();
        while (!superclass.getSimpleName().equals("OpenSSLSocketImpl")) {
            superclass = superclass.getSuperclass();
            if (superclass == null) {
                throw new AssertionError(HashUtils.concatStringWithClass("No OpenSSLSocketImpl superclass of socket of type ", socketClass));
            }
        }
        // The adapter gets the matching superclass, not the socket's own class.
        return new OpenSslSocketAdapter(superclass);
    }

    public void reportEvent(final DnsEvent dnsEvent) {
        // Only the SHOW_SUCCESS outcome is recorded, as a DnsFallbackSavedException built from
        // hostname and detail; other outcomes are ignored, and a null outcome throws
        // NullPointerException at the switch.
        final FetchStatus outcome = dnsEvent.outcome;
        switch (outcome) {
            case SHOW_SUCCESS:
                Sentry2.logger.record(new DnsFallbackSavedException(dnsEvent.hostname, dnsEvent.detail));
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(final ly5 host, final k1e action) {
        // The cast is unchecked, so an action that is not a Function3 throws ClassCastException
        // before anything is launched.
        final Function3 function3 = (Function3) action;
        host.e.launch(StageKind.DEFAULT_STAGE, new HandlerSuspend(function3, null));
    }

    @Override
    public SimpleType2 create(final hpa type, final String s, final RenderableType renderableType, final RenderableType renderableType2) {
        // Stub: every call throws IllegalArgumentException.
        throw new IllegalArgumentException("This method should not be used.");
    }
}
