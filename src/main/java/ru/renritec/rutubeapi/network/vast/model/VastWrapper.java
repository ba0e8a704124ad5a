package ru.renritec.rutubeapi.network.vast.model;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** A wrapper ad: the inline parts it adds (errors, impressions, creatives, extensions) and the URL of the VAST it wraps. */
@Root(strict = false)
public class VastWrapper extends VastInlineAd {

    @Element(name = "VASTAdTagURI", required = false)
    public String wrappedUri;

    public VastWrapper() {
        errors = new ArrayList<>();
    }
}
