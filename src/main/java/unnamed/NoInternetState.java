package unnamed;

public final class NoInternetState extends ErrorScreenState {
    public final NoArgAction onTryAgain;

    public NoInternetState(NoArgAction onTryAgain) {
        // Rejects a null callback before the base state is built.
        // Only the retry action differs between instances; the other four values are fixed.
        super(2131952863, 2131952864, 2131231851, 2131953489, onTryAgain);
        onTryAgain.getClass();
        this.onTryAgain = onTryAgain;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof NoInternetState)) {
            return false;
        }
        // Equality and hash depend only on the retry action.
        return KotlinChecks.areEqual(this.onTryAgain, ((NoInternetState)object).onTryAgain);
    }

    @Override
    public final int hashCode() {
        return this.onTryAgain.hashCode();
    }

    @Override
    public final String toString() {
        return "NoInternet(onTryAgain=" + this.onTryAgain + ")";

    }
}
