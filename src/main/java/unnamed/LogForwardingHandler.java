/*
 * Bridges java.util.logging into LogSink: each published record goes to LogSink.dispatch with a
 * severity from ComposeUtils5.toSeverity, the logger name, the raw unformatted message and any
 * throwable, while flush and close do nothing, so the shared INSTANCE keeps working after close.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class LogForwardingHandler extends Handler {

    public static final LogForwardingHandler INSTANCE = new LogForwardingHandler();

    @Override // java.util.logging.Handler, java.io.Flushable
    public final void flush() {
    }

    @Override // java.util.logging.Handler
    public final void publish(LogRecord record) {
        CopyOnWriteArraySet listeners = LogSink.listeners;
        String loggerName = record.getLoggerName();
        int severity = ComposeUtils5.toSeverity(record);
        String message = record.getMessage();
        LogSink.dispatch(severity, loggerName, message, record.getThrown());
    }

    @Override // java.util.logging.Handler
    public final void close() {
    }
}
