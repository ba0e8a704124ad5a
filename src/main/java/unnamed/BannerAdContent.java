/*
 * Adapts a BannerRequest and a list of Size2 entries to the BaseParamsCollector getters. Most
 * values are read straight from the request model. The sizes are instead serialized to a Base64
 * JSON array. Getters with no banner source return null, and getFormat is fixed to "banner".
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;

public final class BannerAdContent extends BaseParamsCollector {
    public final List<Size2> sizes;
    public final BannerRequest model;

    public BannerAdContent(List<Size2> sizes, BannerRequest model) {
        super();
        this.sizes = sizes;
        this.model = model;
    }

    @Override
    public final String getAppName() {
        return String.valueOf(this.model.placement.name);
    }

    @Override
    public final String getBrand() {
        BannerRequest model = this.model;
        int adsWidth = model.adsWidth;
        int adsHeight = model.adsHeight;
        ArrayList list = new ArrayList<>();
        // Each Size2 becomes one JSON object, in list order. An empty list yields the encoding of
        // an empty array.
        for (Size2 size : this.sizes) {
            // widthUnset and heightUnset are true exactly when the size's width or height is 0.
            // BannerSizeFiller receives both flags together with the request's adsWidth and
            // adsHeight.
            boolean widthUnset = false;
            boolean heightUnset = true;
            if (size.width == 0) {
                widthUnset = true;
            }
            if (size.height != 0) {
                heightUnset = false;
            }
            BannerSizeFiller filler = new BannerSizeFiller(widthUnset, adsWidth, size, heightUnset, adsHeight);
            JsonFieldsBuilder builder = new JsonFieldsBuilder();
            filler.invoke(builder);
            list.add(builder.build());
        }
        // The flags value 10 is Base64.NO_WRAP plus Base64.URL_SAFE, so the result is a single
        // line that uses - and _ instead of + and /.
        byte[] bytes = new JsonArray(list).toString().getBytes(CharsetHolder.charset);
        return Base64.encodeToString(bytes, 10);
    }

    @Override
    public final String getBundleId() {
        return this.model.bundleId;
    }

    @Override
    public final String getCategory() {
        AdFormat type = this.model.publisher.type;
        // Only the two format singletons map to a name; any other AdFormat goes to
        // KotlinErrors.noWhenBranchMatched.
        if (type.equals(HtmlFormat.INSTANCE)) {
            return "html";
        }
        if (type.equals(NativeFormat.INSTANCE)) {
            return "native";
        }
        KotlinErrors.noWhenBranchMatched();
        return null;
    }

    @Override
    public final String getChannelId() {
        return this.model.publisher.id;
    }

    @Override
    public final String getDeviceModel() {
        Integer form = this.model.form;
        // A form of 3 becomes "3"; an absent form stays null rather than becoming text.
        if (form != null) {
            return String.valueOf(form.intValue());
        }
        return null;
    }

    @Override
    public final String getFormat() {
        return "banner";
    }

    @Override
    public final String getLanguage() {
        return null;
    }

    @Override
    public final String getLocation() {
        return null;
    }

    @Override
    public final String getOsVersion() {
        return null;
    }

    @Override
    public final String getPlatform() {
        return this.model.buildType;
    }

    @Override
    public final String getSubId() {
        return this.model.placement.id;
    }

    @Override
    public final AdExtras getExtras() {
        return null;
    }
}
