/*
 * Pairs a response with an integer index as a value object. equals compares the response by
 * reference and the index by value, so holders of equal but distinct responses are unequal. Hash
 * example: a response hash of 2 with index 5 gives 2 * 31 + 5 = 67.
 */
package unnamed;

public final class IndexedHttpResponse implements ResponseResult {

    public final bdb response;
    public final int index;

    public IndexedHttpResponse(bdb response, int index) {
        this.response = response;
        this.index = index;
    }

    public final bdb getResponse() {
        return this.response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedHttpResponse)) {
            return false;
        }
        IndexedHttpResponse indexedHttpResponse = (IndexedHttpResponse) obj;
        return this.response == indexedHttpResponse.response && this.index == indexedHttpResponse.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index) + (this.response.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HttpResponse(response=" + this.response + ", index=" + this.index + ')';
    }
}
