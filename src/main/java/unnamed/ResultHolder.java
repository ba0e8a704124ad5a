package unnamed;

/**
 * Mutable box for one LoadResult; result stays null until someone assigns it.
 */
public final class ResultHolder {
    public LoadResult result;
}
