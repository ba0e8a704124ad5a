package unnamed;

import java.util.List;

/**
 * Each call carries the changed items and a completion callback.
 */
public interface ItemsListener {
    void onItemsAdded(List items, CompletionCallback callback);

    void onItemsRemoved(List items, CompletionCallback callback);
}
