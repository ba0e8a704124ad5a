package unnamed;

public abstract class TrackedFuture {
    public abstract String describePending();
    public abstract void run();
}
