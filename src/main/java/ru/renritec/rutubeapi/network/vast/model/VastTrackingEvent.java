package ru.renritec.rutubeapi.network.vast.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** A tracking pixel of a linear creative: the event it fires on and its URL. */
@Root(strict = false)
public class VastTrackingEvent {
    @Attribute(name = "event", required = false) public String type;
    @Text(required = false) public String url;
}
