/*
 * Callback that receives a feed item, a serializable event and two integer identifiers.
 */
package unnamed;

import java.io.Serializable;

import ru.renritec.app.model.feeditems.FeedItem;

public interface EventHandler3 {
    void handle(FeedItem sender, Serializable event, int callbackId, int promiseId);
}
