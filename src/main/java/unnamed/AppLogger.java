/*
 * Holds one process-wide coroutine scope on the default dispatcher and a channel built with
 * capacity 0 that suspends senders on overflow. log hands each message pair to an
 * ErrorDialogLambda launched in that shared scope, so the caller never blocks. logChunked walks a
 * long string in pieces.
 */
package unnamed;

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class AppLogger {
    public static final CoroutineScope scope;
    public static final kotlinx.coroutines.channels.Channel channel;

    static {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        channel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }

    public static void log(String s, String s1) {
        ErrorDialogLambda errorDialogLambda = new ErrorDialogLambda(s, s1, false, null);
        // Runs asynchronously in the shared scope, so log returns before the lambda has run.
        CoroutineLauncher.launch(AppLogger.scope, null, null, errorDialogLambda, 3);
    }

    public static void logChunked(String s) {
        // Iterates over s cut by StringUtils.chunked into pieces of up to 4000 characters.
        for(String chunk: (ArrayList<String>)StringUtils.chunked(4000, s)) {
            boolean enabled = DebugFlags.enabled;
        }
    }
}
