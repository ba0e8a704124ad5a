/*
 * Executor whose kind byte decides how tasks run: kind 2 starts a new Thread per task, and any
 * other kind runs the task synchronously on the caller's thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor2 implements Executor {
    public static final DirectExecutor2 IMMEDIATE = new DirectExecutor2((byte) 0);
    public static final DirectExecutor2 CALLER_THREAD = new DirectExecutor2((byte) 1);
    public static final DirectExecutor2 INLINE = new DirectExecutor2((byte) 3);
    public final byte kind;

    public DirectExecutor2(byte b) {
        this.kind = b;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // All three shared instances (kinds 0, 1 and 3) therefore run inline, and any exception
        // from the task reaches the caller of execute.
        switch (this.kind) {
            case 0:
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            case 2:
                new Thread(runnable).start();
                return;
            case 3:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
