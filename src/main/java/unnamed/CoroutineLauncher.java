/*
 * Static entry points that forward to kotlinx.coroutines builders and job helpers, turning each
 * default-argument mask into real defaults before delegating.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Coroutine builders as compiled Kotlin calls them from Java: kotlinx.coroutines' launch, async,
 * withContext, Job(), SupervisorJob(), cancel and cancelChildren. A mask bit set means "take the
 * default" for that argument (bit 0: context, bit 1: start), as in the compiled $default calls.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Bit 0 replaces whatever context was passed with EmptyCoroutineContext. Mask 3 takes both
        // defaults; mask 2 keeps the caller's context and forces CoroutineStart.DEFAULT.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * Same result as launch, with the same mask handling.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job start(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Deferred async(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.async(scope, context, start, block);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runWithContext(CoroutineContext context, Function2 block, Continuation continuation) {
        // Behaves exactly like withContext.
        return BuildersKt.withContext(context, block, continuation);
    }

    public static CompletableJob newJob() {
        // A null parent makes the new job a root job.
        return JobKt.Job(null);
    }

    public static CompletableJob supervisorJob() {
        // No parent; under a supervisor job, one child's failure does not cancel its siblings.
        return SupervisorKt.SupervisorJob(null);
    }

    public static void cancel(CoroutineContext context) {
        // Cancels the Job held in the context, with no explicit cause.
        JobKt.cancel(context, null);
    }

    public static void cancel(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    public static void cancelChildren(CoroutineContext context) {
        // Cancels the children of the context's Job but not the Job itself.
        JobKt.cancelChildren(context, null);
    }
}
