/*
 * A value object for a failed request, holding the request type and the throwable. Equality and
 * the hash both use the two fields.
 */
package unnamed;

public final class RequestReturnedError extends RequestError {
    public final Throwable error;
    public final String typeOfRequest;

    public RequestReturnedError(String typeOfRequest, Throwable error) {
        this.error = error;
        this.typeOfRequest = typeOfRequest;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestReturnedError)) {
            return false;
        }
        RequestReturnedError o = (RequestReturnedError) other;
        // error must not be null here or in hashCode. typeOfRequest may be null.
        return error.equals(o.error) && Objects2.equal(typeOfRequest, o.typeOfRequest);
    }

    @Override
    public int hashCode() {
        // hash = 31 × error hash + type hash, where a null type counts as 0.
        int result = error.hashCode() * 31;
        String s = typeOfRequest;
        return result + (s == null ? 0 : s.hashCode());
    }

    public String toString() {
        return "RequestReturnedError(error=" + error + ", typeOfRequest=" + typeOfRequest + ")";
    }
}
