/*
 * Single-method callback that receives a ControllerInfo result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(ControllerInfo result);
}
