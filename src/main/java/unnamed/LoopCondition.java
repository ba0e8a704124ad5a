/*
 * Tells a loop whether to run another pass: true while the runner's stopped flag is false and
 * position is not the last index, limit - 1. Both modes apply the same test, casting source to
 * StatBlock for mode 0 and to PollingLoop4 otherwise.
 */
package unnamed;

public final class LoopCondition implements NoArgAction {
    public final byte mode;
    public final SuspendableRunner source;
    public final long position;
    public final long limit;

    public LoopCondition(SuspendableRunner source, long position, long limit, byte mode) {
        this.mode = mode;
        this.source = source;
        this.position = position;
        this.limit = limit;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        boolean result = false;
        long limit = this.limit;
        long position = this.position;
        switch (mode) {
            case 0:
                StatBlock statBlock = (StatBlock) this.source;
                boolean stopped = statBlock.stopped.get();
                // With limit 10, position 9 gives false and position 3 gives true.
                if (!stopped && position != limit - 1L) result = true;
                break;
            default:
                PollingLoop4 pollingLoop = (PollingLoop4) this.source;
                boolean stopped1 = pollingLoop.stopped.get();
                if (!stopped1 && position != limit - 1L) result = true;
                break;
        }
        return result;
    }
}
