package ru.renritec.rutubeapi.network.vast.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** One ad of a VAST: either inline or a wrapper of a further VAST. */
@Root(name = "Ad", strict = false)
public class VastAd {

    @Element(name = "InLine", required = false)
    public VastInlineAd inLine;

    @Element(name = "Wrapper", required = false)
    public VastWrapper wrapper;
}
