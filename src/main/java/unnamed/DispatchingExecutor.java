package unnamed;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {

    public final byte mode;

    public DispatchingExecutor(byte b) {
        this.mode = b;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 hands work to the shared disk IO executor; any other mode runs it right away on
        // the calling thread.
        switch (mode) {
            case 0:
                androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;

            default:
                runnable.run();
                break;
        }
    }
}
