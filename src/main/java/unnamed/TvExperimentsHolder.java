/*
 * Value pair of an experiments string and an auth type, with equality, hashing and text over both
 * fields.
 */
package unnamed;

public final class TvExperimentsHolder {
    
    public final String allUserExperiments;
    public final TvAuthType authTypeExperiment;
    
    public TvExperimentsHolder(String str, TvAuthType authType) {
        this.allUserExperiments = str;
        this.authTypeExperiment = authType;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TvExperimentsHolder) {
                TvExperimentsHolder other = (TvExperimentsHolder) obj;
                // The string may be null and is compared null-safely, while authTypeExperiment is
                // dereferenced directly, so equals assumes it is non-null.
                if (Objects2.areEqual(this.allUserExperiments, other.allUserExperiments)
                        && this.authTypeExperiment.equals(other.authTypeExperiment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        String str = this.allUserExperiments;
        // A null string counts as 0, so the hash is then just authTypeExperiment.hashCode();
        // otherwise it is string hash times 31 plus that hash.
        return this.authTypeExperiment.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }
    
    @Override
    public final String toString() {
        return "TvExperimentsHolder(allUserExperiments="
                + this.allUserExperiments
                + ", authTypeExperiment="
                + this.authTypeExperiment
                + ")";
    }
}
