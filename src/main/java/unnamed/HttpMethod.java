/*
 * HTTP request methods; toString gives the constant's name, e.g. "POST".
 */
package unnamed;

public enum HttpMethod {

    GET,
    POST,
    PUT,
    PATCH,
    HEAD,
    DELETE;

    @Override
    public final String toString() {
        return name();
    }
}
