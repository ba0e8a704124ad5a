/*
 * Runnable that performs one retry step for a RetryCoordinator. Under the coordinator's lock it
 * fetches a message and a task, combines them, and schedules a RetryHandler on the coordinator's
 * executor. The handler receives the reduced attempt count and the original request time.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledRetry implements Runnable {
        public final RetryCoordinator coordinator;
        public final int attemptsLeft;
        public final long requestTime;

        public ScheduledRetry(RetryCoordinator coordinator, int attemptsLeft, long requestTime) {
            this.coordinator = coordinator;
            this.attemptsLeft = attemptsLeft;
            this.requestTime = requestTime;
        }

        @Override
        public final void run() {
            RetryCoordinator coordinator = this.coordinator;
            int attemptsLeft = this.attemptsLeft;
            long requestTime = this.requestTime;
            // Holding the coordinator's monitor makes the source and provider reads and the
            // scheduling a single step relative to other code that synchronizes on the same
            // coordinator.
            synchronized (coordinator) {
                int attempt = attemptsLeft - 1;
                // The message index grows as attempts run out. For example, attemptsLeft 3 gives
                // attempt 2 and index 1, while attemptsLeft 1 gives attempt 0 and index 3.
                ParsedMessage message = ((SourceProvider) coordinator.source).getMessage(3 - attempt);
                Task task = ((TaskProvider) coordinator.taskProvider).getTask();
                ResultFactory.combine(message, task).continueOn((ScheduledExecutorService) coordinator.executor, new RetryHandler(coordinator, message, task, requestTime, attempt));
            }
        }
}
