package unnamed;

public final class NeverRetryPolicy extends rk6 {
    @Override
    public final boolean T(Throwable cause) {
        return false;
    }

    public NeverRetryPolicy(pk6 parent) {
        super(parent);
    }
}
