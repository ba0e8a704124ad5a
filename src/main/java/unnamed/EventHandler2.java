/*
 * Callback contract in which handle receives a result sink and a list key and returns nothing.
 */
package unnamed;

import com.misavel.prevention.ResultSink;

public interface EventHandler2 {
    void handle(ResultSink sink, ListKey key);
}
