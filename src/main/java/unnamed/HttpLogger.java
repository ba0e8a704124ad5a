/*
 * A one-method logging callback: each call hands over one message string.
 */
package unnamed;

public interface HttpLogger {
    void log(String message);
}
