/*
 * Callback told of items added to or removed from a list, with a ViewCommand on each call.
 */
package unnamed;

import java.util.List;
import com.arellomobile.mvp.viewstate.ViewCommand;

public interface ItemsListener {
    void onItemsAdded(List items, ViewCommand callback);

    void onItemsRemoved(List items, ViewCommand callback);
}
