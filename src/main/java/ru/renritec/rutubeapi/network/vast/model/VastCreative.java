/*
 * Maps one VAST Creative element with Simple XML, reading values nested under its Linear child
 * (media files, ad parameters, duration, tracking events and click URLs) into flat public fields.
 * The root is non-strict, so unlisted elements are skipped. parseDurationToSeconds turns the
 * duration text into seconds.
 */
package ru.renritec.rutubeapi.network.vast.model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class VastCreative {
    private final static String LINEAR = "Linear";

    @Attribute(name = "AdID", required = false) public String adId;
    @Attribute(required = false) public Double id;

    @ElementList(entry = "MediaFile", inline = true, required = false)
    @Path(LINEAR + "/MediaFiles")
    @NotNull public ArrayList<VastMediaFile> mediaFiles = new ArrayList<>();

    @Element(name = "AdParameters", required = false) @Path(LINEAR) public String adParameters;
    @Element(name = "Duration", required = false) @Path(LINEAR) public String duration;

    @ElementList(entry = "Tracking", inline = true, required = false)
    @Path(LINEAR + "/TrackingEvents")
    @NotNull public ArrayList<VastTrackingEvent> trackingEvents = new ArrayList<>();

    @ElementList(entry = "ClickTracking", inline = true, required = false)
    @Path(LINEAR + "/VideoClicks")
    @NotNull public ArrayList<String> clickTracking = new ArrayList<>();

    /**
     * Shares the VideoClicks path with clickTracking; the two lists are told apart only by entry
     * name.
     */
    @ElementList(entry = "ClickThrough", inline = true, required = false)
    @Path(LINEAR + "/VideoClicks")
    @NotNull public ArrayList<String> clickThrough = new ArrayList<>();

    public Long parseDurationToSeconds() {
        // duration format hh:mm:ss
        try {
            String[] str = duration.trim().split(":");
            // Sums in int, then widens; for example "01:02:03" gives 3600 + 120 + 3 = 3723. A null
            // duration, fewer than three parts or "00:00:30.5" throws and returns null.
            return (long)(Integer.parseInt(str[0]) * 3600 + Integer.parseInt(str[1]) * 60 + Integer.parseInt(str[2]));
        } catch (Exception e) {
            return null;
        }
    }

}
