/*
 * Binds a list for a media-session controller into a k4a result sink.
 */
package unnamed;
import androidx.media3.session.MediaSession;

import java.util.List;

public interface ListItemBinder {
    void bind(k4a resultSink, MediaSession.ControllerInfo controllerInfo, List list);
}
