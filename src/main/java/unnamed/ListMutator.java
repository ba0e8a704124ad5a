package unnamed;

import java.util.List;

public final class ListMutator implements ItemsListener {
   @Override
   public final void onItemsAdded(List list, byf item) {
      list.remove(item);
   }

   @Override
   public final void onItemsRemoved(List list, byf item) {
      list.add(item);
   }
}
