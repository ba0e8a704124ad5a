/*
 * Abstract feed item base that passes null for all five FeedItem constructor arguments.
 */
package unnamed;

import ru.renritec.rutubecore.model.feeditems.FeedItem;

public abstract class AbstractNullBase extends FeedItem {
   protected AbstractNullBase() {
      super(null, null, null, null, null);
   }
}
