package ru.renritec.rutubeapi.network.vast.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** A media file of a linear creative: its URL and the attributes the players choose by. */
@Root(strict = false)
public class VastMediaFile {
    @Attribute(required = false) public String type;
    @Attribute(required = false) public String apiFramework;
    @Attribute(required = false) public Integer width;
    @Attribute(required = false) public Integer height;
    @Attribute(required = false) public Integer bitrate;
    @Text(required = false) public String url;
}
