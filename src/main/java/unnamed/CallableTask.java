/*
 * Runs the wrapped Callable2 as a Task3 and sends any thrown Exception to ErrorLogger.report
 * instead of letting it propagate.
 */
package unnamed;

public final class CallableTask extends Task3 {

    public final Callable2 task;

    public CallableTask(Callable2 callable2) {
        super(false, null, null);
        this.task = callable2;
    }

    @Override
    public final void run() {
        try {
            this.task.call();
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }
}
