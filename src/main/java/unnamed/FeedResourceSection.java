/*
 * A resource section whose item list combines items grouped under its source with items already
 * loaded. Construction goes to the base class, and getAllItems builds a fresh list on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResponse;

public class FeedResourceSection extends ResourceSectionBase {
   /**
    * mask is accepted but ignored, and unlike the other constructor this one runs no null checks
    * on repository, feedCache and settings.
    */
   public FeedResourceSection(AuthStateProvider feedCache, ResourceItem resourceItem, RemoteSourceLoader repository, ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider settings, List items, RtFeedSource source, RtResourceResponse response, int mask) {
      super(feedCache, resourceItem, repository, settings, items, source, response);
   }

   public FeedResourceSection(AuthStateProvider feedCache, ResourceItem resourceItem, RemoteSourceLoader repository, ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider settings, List items, RtFeedSource source, RtResourceResponse response) {
      super(feedCache, resourceItem, repository, settings, items, source, response);
      // Checked after the super call, so a null argument fails only once the base constructor has
      // run.
      repository.getClass();
      feedCache.getClass();
      settings.getClass();
   }

   @Override
   public final List getAllItems() {
      // Copy of the loaded items; whether it is empty decides whether the result gets anything at
      // all.
      ArrayList list = new ArrayList<>();
      list.addAll(this.loadedItems);
      List sourceItems = this.sourceItems;
      if (sourceItems != null) {
         Iterable iterable = (Iterable) sourceItems;
         ArrayList matched = new ArrayList<>();
         // Only null-checks each group; no group is collected here
         for (SectionGroup group : (Iterable<SectionGroup>) iterable) {
            group.getClass();
         }
         for (SectionGroup group : (ArrayList<SectionGroup>) matched) {
            list.addAll((Collection) group.items);
         }
      }

      ArrayList result = new ArrayList<>();
      if (sourceItems != null) {
         Iterable iterable = (Iterable) sourceItems;
         ArrayList matched = new ArrayList<>();
         for (SectionGroup group : (Iterable<SectionGroup>) iterable) {
            group.getClass();
         }
         for (SectionGroup group : (ArrayList<SectionGroup>) matched) {
            result.addAll((Collection) group.items);
         }
      }

      // Result: when loaded items exist, every group's items in group order followed by the loaded
      // items; otherwise an empty list, even if the groups hold items. Example: loaded [a] and
      // groups [[x, y], [z]] give [x, y, z, a]. A null group throws on getClass.
      if (!list.isEmpty()) {
         if (sourceItems != null) {
            Iterable iterable = (Iterable) sourceItems;
            ArrayList groups = new ArrayList<>();
            for (Object element : iterable) {
               ((SectionGroup) element).getClass();
               groups.add(element);
            }
            for (SectionGroup group : (ArrayList<SectionGroup>) groups) {
               result.addAll((Collection) group.items);
            }
         }
         result.addAll(list);
      }
      return result;
   }
}
