/*
 * AnalyticsEvent2 subclass that passes all seven constructor arguments, including ContentType and
 * position, unchanged to its parent.
 */
package unnamed;

import ru.renritec.analytics.core.ContentType;

public final class VideoContentEntry extends AnalyticsEvent2 {
    public VideoContentEntry(String name, String screen, String contentId, ContentType contentType, String source, String details, int position) {
        super(name, screen, contentId, contentType, source, details, position);
    }
}
