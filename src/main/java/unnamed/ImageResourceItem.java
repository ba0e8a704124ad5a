/*
 * Feed item for an image resource whose orientation follows its origin type: only "rtb" yields
 * HORIZONTAL, while "rshorts" and every other value give VERTICAL.
 */
package unnamed;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

public final class ImageResourceItem extends ResourceFeedItem {
    private static final long serialVersionUID = 0;
    private final ImageOrientation imageOrientation;
    private final String originType;

    public ImageResourceItem(String str, RtResourceResult rtResourceResult, RtFeedSource rtFeedSource, ResourceItem resourceItem, SessionListener sessionListener, Integer num) {
        ImageOrientation imageOrientationHORIZONTAL;
        super(rtResourceResult, rtFeedSource, resourceItem, sessionListener, num, null, null, 224);
        this.originType = str;
        // str must be non-null, since equals is called on it.
        if (!str.equals("rshorts") && str.equals("rtb")) {
            imageOrientationHORIZONTAL = ImageOrientation.HORIZONTAL;
        } else {
            imageOrientationHORIZONTAL = ImageOrientation.VERTICAL;
        }
        this.imageOrientation = imageOrientationHORIZONTAL;
    }
}
