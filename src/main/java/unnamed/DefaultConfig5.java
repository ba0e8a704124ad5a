package unnamed;

public abstract class DefaultConfig5 {
    /**
     * One shared instance, created at class load.
     */
    public static final CacheStrategy DEFAULT = new CacheStrategy(-1131826196, false, ContentLambdas.DEFAULT_CONTENT);
}
