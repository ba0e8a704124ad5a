/*
 * Value object that pairs an API method name with a batch id, with equality, hashing and a
 * readable form all based on both fields.
 */
package unnamed;

public final class EndScreenNextVideoClickedEvent2 implements ProviderBase {
    public final String apiMethod;
    public final String batchId;

    public EndScreenNextVideoClickedEvent2(String apiMethod, String batchId) {
        this.apiMethod = apiMethod;
        this.batchId = batchId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof EndScreenNextVideoClickedEvent2) {
                EndScreenNextVideoClickedEvent2 endScreenNextVideoClickedEvent = (EndScreenNextVideoClickedEvent2) o;
                // Both fields are dereferenced here, so a null apiMethod on this object or a null
                // batchId throws NullPointerException.
                if (this.apiMethod.equals(endScreenNextVideoClickedEvent.apiMethod) &&
                        this.batchId.equals(endScreenNextVideoClickedEvent.batchId)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int i = this.apiMethod.hashCode();
        // apiMethod's hash times 31, plus batchId's hash. This matches equals, because equal
        // fields give equal hashes.
        return this.batchId.hashCode() + (i * 31);
    }

    @Override
    public final String toString() {
        // The label reads EndScreenNextVideoClicked, without the 2 from the class name.
        return StringBuilders.concat5("EndScreenNextVideoClicked(apiMethod=", this.apiMethod, ", batchId=", this.batchId, ")");
    }
}
