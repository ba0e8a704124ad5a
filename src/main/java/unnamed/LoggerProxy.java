/*
 * Logger that stands in for a LogDelegate which may be supplied later through setDelegate. Each
 * logging call resolves a target in priority order. A set delegate comes first. If the proxy is
 * disabled, the target is a no-op delegate. Otherwise it is one QueuedLogger, created on first
 * need, that holds the shared event queue and a back reference to this proxy. log replays a
 * PairHolder into the real delegate by reflection, through a public log(PairHolder) method that is
 * looked up once. Equality and hashing depend only on the name.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerProxy implements LogDelegate {
    /**
     * Only matters while no delegate is set. A set delegate is used even when this is true.
     */
    public final boolean isDisabled;
    public final LinkedBlockingQueue logEvents;
    /**
     * Volatile so a delegate set on one thread is seen by logging calls on other threads.
     */
    public volatile LogDelegate logger;
    /**
     * Created once by resolveDelegate and then reused, so all events before setDelegate share one
     * buffer.
     */
    public QueuedLogger loggerBuffer;
    public Method logMethod;
    /**
     * Null means not looked up yet. TRUE or FALSE is the cached lookup result.
     */
    public Boolean logMethodFound;
    public final String name;

    public LoggerProxy(String name, LinkedBlockingQueue logEvents, boolean isDisabled) {
        this.name = name;
        this.logEvents = logEvents;
        this.isDisabled = isDisabled;
    }

    // Returns the real delegate, a no-op one, or a buffer that queues events until a delegate is set.
    public final LogDelegate resolveDelegate() {
        LogDelegate logDelegate = this.logger;
        if (logDelegate != null) {
            return logDelegate;
        }
        if (this.isDisabled) {
            return NoOpDelegate.INSTANCE;
        }
        QueuedLogger queuedLogger = this.loggerBuffer;
        if (queuedLogger != null) {
            return queuedLogger;
        }
        LinkedBlockingQueue linkedBlockingQueue = this.logEvents;
        QueuedLogger queuedLogger2 = new QueuedLogger();
        queuedLogger2.logger = this;
        queuedLogger2.name = this.name;
        queuedLogger2.eventQueue = linkedBlockingQueue;
        // Stored so later calls return this same buffer instead of building another.
        this.loggerBuffer = queuedLogger2;
        return queuedLogger2;
    }

    @Override
    public final boolean isTraceEnabled() {
        return resolveDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isDebugEnabled() {
        return resolveDelegate().isDebugEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return resolveDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return resolveDelegate().isWarnEnabled();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class. Equal names make two proxies equal whatever their delegates
        // are.
        if (other == null || LoggerProxy.class != other.getClass()) {
            return false;
        }
        return this.name.equals(((LoggerProxy) other).name);
    }

    @Override
    public final boolean isErrorEnabled() {
        return resolveDelegate().isErrorEnabled();
    }

    @Override
    public final void AbstractBaseOnDismissListenerDecorator(String str, Throwable th) {
        resolveDelegate().AbstractBaseOnDismissListenerDecorator(str, th);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void CrashesModule(String str) {
        resolveDelegate().CrashesModule(str);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    // Looks up and caches the delegate's "log" method for replaying buffered events.
    public final boolean hasEventLogMethod() {
        Boolean bool = this.logMethodFound;
        // The cached answer comes from the class of the delegate present at the first lookup. A
        // later setDelegate does not redo the lookup.
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            // getMethod finds public methods, including inherited ones. The delegate must already
            // be set, because a null logger throws NullPointerException here.
            this.logMethod = this.logger.getClass().getMethod("log", PairHolder.class);
            this.logMethodFound = Boolean.TRUE;
        } catch (NoSuchMethodException unused) {
            this.logMethodFound = Boolean.FALSE;
        }
        return this.logMethodFound.booleanValue();
    }

    @Override
    public final void info(String str) {
        resolveDelegate().info(str);
    }

    @Override
    public final boolean isEnabledFor(LogMarker marker) {
        return resolveDelegate().isEnabledFor(marker);
    }

    /**
     * Reads the field directly, without going through resolveDelegate.
     */
    public final boolean isNoOpDelegate() {
        return this.logger instanceof NoOpDelegate;
    }

    public final boolean isDelegateUnset() {
        return this.logger == null;
    }

    @Override
    public final void warn(String str) {
        resolveDelegate().warn(str);
    }

    public final void log(PairHolder pairHolder) {
        // Without a log(PairHolder) method, the event is dropped.
        if (hasEventLogMethod()) {
            try {
                this.logMethod.invoke(this.logger, pairHolder);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException unused) {
            }
        }
    }

    public final void setDelegate(LogDelegate logDelegate) {
        this.logger = logDelegate;
    }
}
