/*
 * Single-method callback: implementers put their work in onCancel, which takes no arguments.
 */
package unnamed;

public interface CancelListener {
    void onCancel();
}
