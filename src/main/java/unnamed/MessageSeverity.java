/*
 * Four message severity levels, from INFO through ERROR, as constants only.
 */
package unnamed;

public enum MessageSeverity {
    INFO,
    SUCCESS,
    WARNING,
    ERROR
}
