/*
 * A header container built by ConfigHolder4 from a map and a flag; it prints as "Headers "
 * followed by getHeaders().
 */
package unnamed;

import java.util.Map;

public final class RequestHeaders extends ConfigHolder4 implements HeaderSource {
    public RequestHeaders(Map map, boolean z10) {
        super(map, z10);
    }

    @Override
    public final String toString() {
        return "Headers " + getHeaders();
    }
}
