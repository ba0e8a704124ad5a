/*
 * Queries a ProgressManager over the time range from 0 to Long.MAX_VALUE; the action passed in
 * must really be a ProgressManager or the cast fails.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;

public interface SuspendAction {

    /**
     * Runs the query over the full time range.
     */
    static Object queryAll(SuspendAction action, String query, int pageSize, CoroutineScope scope, Continuation2 continuation) {
        TimeRange timeRange = new TimeRange(0L, Long.MAX_VALUE);
        return ((ProgressManager) action).query(query, pageSize, scope, timeRange, continuation);
    }
}
