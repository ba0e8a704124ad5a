/*
 * Immutable value pairing an API method with a batch id, where equality, hashing and text form all
 * come from those two strings.
 */
package unnamed;

public final class EndScreenNextVideoShown extends BaseRequestHandler implements NextVideoInfo {
    public final String apiMethod;
    public final String batchId;

    public EndScreenNextVideoShown(String apiMethod, String batchId) {
        this.apiMethod = apiMethod;
        this.batchId = batchId;
    }

    @Override
    public final String getApiMethod() {
        return this.apiMethod;
    }

    @Override
    public final String getBatchId() {
        return this.batchId;
    }

    /**
     * Both fields are dereferenced, so neither may be null for equals to work; two instances with
     * the same method and batch id are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EndScreenNextVideoShown) {
                EndScreenNextVideoShown endScreenNextVideoShown = (EndScreenNextVideoShown) obj;
                if (this.apiMethod.equals(endScreenNextVideoShown.apiMethod) && this.batchId.equals(endScreenNextVideoShown.batchId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as apiMethod.hashCode() * 31 + batchId.hashCode(), matching the two fields that
        // equals compares.
        return this.batchId.hashCode() + (this.apiMethod.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.concat5("EndScreenNextVideoShown(apiMethod=", this.apiMethod, ", batchId=", this.batchId, ")");
    }
}
