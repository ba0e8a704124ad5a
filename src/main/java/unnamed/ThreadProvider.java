package unnamed;

/**
 * Gives the thread something runs on, as ThreadHolder does.
 */
public abstract class ThreadProvider {
    public abstract Thread getThread();
}
