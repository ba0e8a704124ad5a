/*
 * Event carrying an API method and a batch id, exposed through NextVideoInfo. Equality and hashing
 * use both strings, so neither may be null when equals or hashCode runs.
 */
package unnamed;

public final class EndScreenNextVideoClickedEvent extends BaseRequestHandler implements NextVideoInfo {

    public final String apiMethod;

    public final String batchId;

    public EndScreenNextVideoClickedEvent(String apiMethod, String batchId) {
        this.apiMethod = apiMethod;
        this.batchId = batchId;
    }

    @Override // unnamed.NextVideoInfo
    public String getApiMethod() {
        return this.apiMethod;
    }

    @Override // unnamed.NextVideoInfo
    public String getBatchId() {
        return this.batchId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndScreenNextVideoClickedEvent)) {
            return false;
        }
        EndScreenNextVideoClickedEvent endScreenNextVideoClickedEvent = (EndScreenNextVideoClickedEvent) obj;
        return this.apiMethod.equals(endScreenNextVideoClickedEvent.apiMethod)
                && this.batchId.equals(endScreenNextVideoClickedEvent.batchId);
    }

    public int hashCode() {
        // Hash is apiMethod's hash times 31 plus batchId's hash; for example, hashes 2 and 5 give
        // 2*31+5 = 67.
        return this.batchId.hashCode() + (this.apiMethod.hashCode() * 31);
    }

    public String toString() {
        return StringBuilders.concat5(
                "EndScreenNextVideoClicked(apiMethod=", this.apiMethod, ", batchId=", this.batchId, ")");
    }
}
