/*
 * Reverses each notification on the given list: onItemsAdded removes the command, and
 * onItemsRemoved appends it at the end.
 */
package unnamed;

import java.util.List;
import com.arellomobile.mvp.viewstate.ViewCommand;

public final class ListMutator implements ItemsListener {
   @Override
   public final void onItemsAdded(List list, ViewCommand item) {
      list.remove(item);
   }

   @Override
   public final void onItemsRemoved(List list, ViewCommand item) {
      list.add(item);
   }
}
