package unnamed;

public abstract class DefaultConfig3 {

    /**
     * One shared instance, created when the class is initialized.
     */
    public static final CacheStrategy CONFIG = new CacheStrategy(
            641200809, false, LambdaOperation.DEFAULT
    );
}
