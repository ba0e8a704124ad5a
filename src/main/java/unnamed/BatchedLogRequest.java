/*
 * Wraps a list of log requests as a value, with equality, hashing and toString all taken from that
 * list.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest
extends LogBatch {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList arrayList) {
        this.logRequests = arrayList;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Another LogBatch is cast to BatchedLogRequest, so equality comes down to
        // ArrayList.equals on the two lists, element by element.
        if (object instanceof LogBatch) {
            ArrayList other = ((BatchedLogRequest)(LogBatch)object).logRequests;
            return this.logRequests.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // An empty list has hash 1, which gives 1 ^ 1000003 = 1000002. Equal lists always give
        // equal hashes.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        String string2 = String.valueOf(this.logRequests);
        StringBuilder stringBuilder = new StringBuilder("BatchedLogRequest{logRequests=");
        stringBuilder.append(string2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
