package unnamed;

public final class ExternalPrivacyContext extends PrivacyContext {
    public final PRequestContext prequest;

    public ExternalPrivacyContext(ExternalPRequestContext externalPRequestContext) {
        this.prequest = externalPRequestContext;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrivacyContext)) {
            return false;
        }
        ExternalPrivacyContext externalPrivacyContext = (ExternalPrivacyContext) ((PrivacyContext) o);
        PRequestContext prequest = this.prequest;
        // Two contexts are equal when both prequest values are null or when they are equal.
        if (prequest != null) {
            return prequest.equals(externalPrivacyContext.prequest);
        }
        return externalPrivacyContext.prequest == null;
    }

    public int hashCode() {
        PRequestContext prequest = this.prequest;
        // A null prequest hashes as 0, giving 1000003, consistent with equals treating two nulls
        // as equal.
        return 1000003 ^ (prequest == null ? 0 : prequest.hashCode());
    }

    public String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }
}
