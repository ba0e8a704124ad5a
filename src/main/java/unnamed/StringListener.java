/*
 * Listener with two callbacks, each receiving one string argument.
 */
package unnamed;

public interface StringListener {
    void onMessage(String str);
    void onError(String str);
}
