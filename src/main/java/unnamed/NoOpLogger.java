/*
 * ILogger that ignores every debug and error call, including any throwable passed, with one shared
 * INSTANCE.
 */
package unnamed;

import ru.ralveto.sdk.log.ILogger;

public final class NoOpLogger implements ILogger {
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override // ru.ralveto.sdk.log.ILogger
    public final void d(String tag, String message) {
    }

    @Override // ru.ralveto.sdk.log.ILogger
    public final void e(String tag, String message, Throwable throwable) {
    }

    @Override // ru.ralveto.sdk.log.ILogger
    public final void e(String tag, String message) {
    }
}
