/*
 * Merges the start and end callbacks of every animator in an AnimationGroup into one group start
 * and one group end. A shared flag and counter, reset after the last end, let the group fire again
 * on its next run.
 */
package unnamed;

public final class CompletionCounter extends MiscHelpers {
    public final AnimationGroup owner;
    public boolean started;
    public int completedCount;

    public CompletionCounter(AnimationGroup owner) {
        this.owner = owner;
        this.started = false;
        this.completedCount = 0;
    }

    @Override
    public final void onStarted() {
        if (!started) {
            started = true;
            GroupListener listener = owner.listener;
            if (listener != null) {
                listener.onStarted();
            }
        }
    }

    @Override
    public final void onEnded() {
        // For example, with three animators only the third onEnded reaches the listener, and then
        // the counter, started and owner.running are reset.
        int count = ++completedCount;
        if (count == owner.animators.size()) {
            GroupListener listener = owner.listener;
            if (listener != null) {
                listener.onEnded();
            }
            completedCount = 0;
            started = false;
            owner.running = false;
        }
    }
}
