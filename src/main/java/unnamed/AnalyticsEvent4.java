/*
 * Final AnalyticsEvent2 subclass whose constructor passes all five event fields unchanged to the
 * parent.
 */
package unnamed;

import ru.renritec.analytics.core.ContentType;

public final class AnalyticsEvent4 extends AnalyticsEvent2 {
    public AnalyticsEvent4(String eventName, String label, ContentType contentType, String section, String value) {
        super(eventName, label, contentType, section, value);
    }
}
