package ru.renritec.rutubeapi.network.vast.model;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A VAST document: its ads in document order and the error URLs it carries at its top. The chain of
 * wrappers follows the first ad.
 */
@Root(name = "VAST", strict = false)
public class VastRoot {

    @ElementList(entry = "Ad", inline = true, required = false)
    public ArrayList<VastAd> ad;

    @ElementList(entry = "Error", inline = true, required = false)
    public ArrayList<String> errors;

    /** No ad, only error URLs: the server answered with an error. */
    public boolean isError() {
        return (ad == null || ad.isEmpty()) && errors != null && !errors.isEmpty();
    }

    /** The first ad is a wrapper that points to a further VAST. */
    public boolean containWrappers() {
        return ad != null && !ad.isEmpty() && ad.get(0).wrapper != null;
    }

    /** The first ad is inline: the chain ends here. */
    public boolean isFinalVast() {
        return ad != null && !ad.isEmpty() && ad.get(0).inLine != null;
    }
}
