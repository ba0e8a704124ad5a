/*
 * A BaseListener that can also be shut through close().
 */
package unnamed;

public interface CancelableListener extends BaseListener {
    void close();
}
