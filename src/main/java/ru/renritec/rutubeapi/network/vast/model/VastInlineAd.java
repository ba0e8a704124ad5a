/*
 * Maps a VAST InLine ad: error and impression URLs, its creatives and its extensions.
 * findExtension scans the extensions in document order and returns the first whose type matches
 * case-insensitively, so later duplicates of a type are never returned.
 */
package ru.renritec.rutubeapi.network.vast.model;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class VastInlineAd {

    /**
     * Starts null rather than empty, unlike the other lists here.
     */
    @ElementList(entry = "Error", inline = true, required = false)
    public ArrayList<String> errors;

    @ElementList(entry = "Impression", inline = true, required = false)
    @NotNull public ArrayList<String> impressions = new ArrayList<>();

    @ElementList(entry = "Creative", inline = true, required = false)
    @Path("Creatives")
    public List<VastCreative> creatives = new ArrayList<>();

    @ElementList(entry = "Extension", inline = true, required = false)
    @Path("Extensions")
    @NotNull public ArrayList<VastExtension> extensions = new ArrayList<>();

    private List<VastExtension> findExtensions(String extension_type) {
        if (extension_type == null) {
            return null;
        }

        ArrayList<VastExtension> selection = new ArrayList<>();
        for (VastExtension e : extensions) {
            // Called on the argument so that an extension with a null type never matches instead
            // of throwing.
            if (extension_type.equalsIgnoreCase(e.type)) {
                selection.add(e);
            }
        }

        return selection;
    }

    public VastExtension findExtension(String extension_type) {
        List<VastExtension> extensions = findExtensions(extension_type);
        // No extension of that type gives null rather than an empty result.
        if (extensions.size() == 0) {
            return null;
        } else {
            // return first
            return extensions.get(0);
        }
    }
}
