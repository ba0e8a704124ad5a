/*
 * Collects VAST tracking URLs into an EnumMap from VastTrackingEvent to an ArrayList of URLs.
 * Impressions go under IMPRESSION, click trackers under CLICK, and tracking events under the event
 * matching their type name. Each URL is passed through kqd.i1 and skipped when it is null or
 * kqd.F0 holds for the result. parseNonNegativeInt turns text into an Integer or null. The eleven
 * lazy fetcher fields are instance state that the static parsers never read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;

import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.VastXmlImpression;
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.VastXmlTrackingEvent;
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.VastXmlVideoClicks;

public final class VastTrackers {
    /**
     * Each field wraps a SingletonFactory with its own variant byte; the bytes are not in field
     * order (16, 18, 19, then 9 to 15, then 17).
     */
    public final SynchronizedLazy fetcher1$delegate = new SynchronizedLazy(new SingletonFactory((byte) 16));
    public final SynchronizedLazy fetcher2$delegate = new SynchronizedLazy(new SingletonFactory((byte) 18));
    public final SynchronizedLazy fetcher3$delegate = new SynchronizedLazy(new SingletonFactory((byte) 19));
    public final SynchronizedLazy fetcher4$delegate = new SynchronizedLazy(new SingletonFactory((byte) 9));
    public final SynchronizedLazy fetcher5$delegate = new SynchronizedLazy(new SingletonFactory((byte) 10));
    public final SynchronizedLazy fetcher6$delegate = new SynchronizedLazy(new SingletonFactory((byte) 11));
    public final SynchronizedLazy fetcher7$delegate = new SynchronizedLazy(new SingletonFactory((byte) 12));
    public final SynchronizedLazy fetcher8$delegate = new SynchronizedLazy(new SingletonFactory((byte) 13));
    public final SynchronizedLazy fetcher9$delegate = new SynchronizedLazy(new SingletonFactory((byte) 14));
    public final SynchronizedLazy fetcher10$delegate = new SynchronizedLazy(new SingletonFactory((byte) 15));
    public final SynchronizedLazy fetcher11$delegate = new SynchronizedLazy(new SingletonFactory((byte) 17));

    /**
     * The map must hold ArrayList values. A list is created only when the first valid URL for a
     * key arrives, so repeated calls append in call order and events with no valid URL get no key.
     */
    public static void parseImpression(VastXmlImpression impression, EnumMap enumMap) {
        String url = impression.getUrl();
        if (url == null) {
            return;
        }
        // The processed URL, not the raw one, is what gets stored.
        String url2 = kqd.i1(url).toString();
        if (kqd.F0(url2)) {
            url2 = null;
        }
        if (url2 != null) {
            ((ArrayList) enumMap.computeIfAbsent(VastTrackingEvent.IMPRESSION, new EventFactory(new TypeDispatchFunction((byte) 7), (byte) 12))).add(url2);
        }
    }

    /**
     * A URL is stored only when both it and its event type survive the kqd checks and the type is
     * recognized; otherwise the map is left unchanged.
     */
    public static void parseTrackingEvent(VastXmlTrackingEvent trackingEvent, EnumMap enumMap) {
        String url = trackingEvent.getUrl();
        if (url == null) {
            return;
        }
        String url2 = kqd.i1(url).toString();
        boolean empty = kqd.F0(url2);
        String type = null;
        if (empty) {
            url2 = null;
        }
        if (url2 != null) {
            String eventType = trackingEvent.getEventType();
            if (eventType != null) {
                // The event type goes through the same kqd.i1 and kqd.F0 steps as the URL, so a
                // null type or one that fails the check drops the URL.
                String trimmedType = kqd.i1(eventType).toString();
                if (!kqd.F0(trimmedType)) {
                    type = trimmedType;
                }
            }
            if (type != null) {
                VastTrackingEvent event;
                // Matching is exact and case-sensitive against the processed type, so "Start" is
                // not recognized while "start" maps to START.
                switch (type) {
                    case "midpoint":
                        event = VastTrackingEvent.MIDPOINT;
                        break;
                    case "thirdQuartile":
                        event = VastTrackingEvent.THIRD_QUARTILE;
                        break;
                    // "expand" and "collapse" map to the PLAYER_EXPAND and PLAYER_COLLAPSE events.
                    case "expand":
                        event = VastTrackingEvent.PLAYER_EXPAND;
                        break;
                    case "resume":
                        event = VastTrackingEvent.RESUME;
                        break;
                    case "unmute":
                        event = VastTrackingEvent.UNMUTE;
                        break;
                    case "collapse":
                        event = VastTrackingEvent.PLAYER_COLLAPSE;
                        break;
                    case "complete":
                        event = VastTrackingEvent.COMPLETE;
                        break;
                    // "closeLinear" and "close" both map to CLOSE, so their URLs share one list.
                    case "closeLinear":
                        event = VastTrackingEvent.CLOSE;
                        break;
                    case "mute":
                        event = VastTrackingEvent.MUTE;
                        break;
                    case "skip":
                        event = VastTrackingEvent.SKIP;
                        break;
                    case "close":
                        event = VastTrackingEvent.CLOSE;
                        break;
                    case "pause":
                        event = VastTrackingEvent.PAUSE;
                        break;
                    case "start":
                        event = VastTrackingEvent.START;
                        break;
                    case "firstQuartile":
                        event = VastTrackingEvent.FIRST_QUARTILE;
                        break;
                    case "creativeView":
                        event = VastTrackingEvent.CREATIVE_VIEW;
                        break;
                    // An unrecognized type such as "progress" returns before the map is touched.
                    default:
                        return;
                }
                ((ArrayList) enumMap.computeIfAbsent(event, new EventFactory(new TypeDispatchFunction((byte) 5), (byte) 10))).add(url2);
            }
        }
    }

    /**
     * Same steps as impressions, but URLs are stored under CLICK.
     */
    public static void parseClickTracking(VastXmlVideoClicks.ClickTracking clickTracking, EnumMap enumMap) {
        String url = clickTracking.getUrl();
        if (url != null) {
            String url2 = kqd.i1(url).toString();
            if (kqd.F0(url2)) {
                url2 = null;
            }
            if (url2 != null) {
                ((ArrayList) enumMap.computeIfAbsent(VastTrackingEvent.CLICK, new EventFactory(new TypeDispatchFunction((byte) 6), (byte) 11))).add(url2);
            }
        }
    }

    /**
     * Returns rqd.n0's result for the processed text only when it is non-null and at least 0. If
     * rqd.n0 yields -5, the method returns null; if it yields 0, it returns 0. Text failing kqd.F0
     * also gives null.
     */
    public static Integer parseNonNegativeInt(String text) {
        String trimmed = kqd.i1(text).toString();
        if (kqd.F0(trimmed)) {
            trimmed = null;
        }
        if (trimmed != null) {
            Integer number = rqd.n0(trimmed);
            if (number != null && number.intValue() >= 0) {
                return number;
            }
        }
        return null;
    }
}
