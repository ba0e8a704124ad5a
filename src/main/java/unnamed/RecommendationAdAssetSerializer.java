/*
 * Reads a RecommendationAdAsset from a JSON tree; writing is not supported. deserialize requires a
 * wl6 decoder, takes the root object and walks its assets array. It sorts each asset into the
 * title, the image list or one of twelve optional data values, then reads the link url from the
 * root. A missing assets array or link fails with an illegal-state message, while most missing
 * inner fields simply become null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.ImageAsset;
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.RecommendationAdAsset;

public final class RecommendationAdAssetSerializer implements KSerializer {
    /**
     * The descriptor carries only a name and no element descriptors, because the structure is read
     * by hand in deserialize.
     */
    public final zqc descriptor = jh6.j("RecommendationAdAsset", new SerialDescriptor[0], new DescriptorBuilderLambda((byte) 6));

    @Override
    public final Object deserialize(Decoder decoder) {
        // Only a wl6 decoder provides the element tree read below; any other decoder is rejected
        // with an illegal-argument message.
        if (!(decoder instanceof wl6)) {
            CoroutineErrors.throwIllegalArgumentMessage("Only JSON format supported");
            return null;
        }
        JsonElement rootElement = ((wl6) decoder).k();
        rootElement.getClass();
        // The cast fails with ClassCastException when the root is not a JSON object.
        JsonObject root = (JsonObject) rootElement;
        JsonElement assetsElement = (JsonElement) ((Map) root).get((Object) "assets");
        if (assetsElement != null) {
            // If assets is present but is not an array, it is reported through JsonElementUtils.d
            // with the expected type name.
            JsonArray assets = assetsElement instanceof JsonArray ? (JsonArray) assetsElement : null;
            if (assets == null) {
                JsonElementUtils.d("JsonArray", assetsElement);
                throw null;
            }
            ArrayList<ImageAsset> images = new ArrayList<>();
            // If several assets carry a title, the last one wins.
            String title = null;
            // Values of the optional data assets, indexed by their data type 1..12
            String data1 = null;
            String data2 = null;
            String data3 = null;
            String data4 = null;
            String data5 = null;
            String data6 = null;
            String data7 = null;
            String data8 = null;
            String data9 = null;
            String data10 = null;
            String data11 = null;
            String data12 = null;
            Iterator it = assets.iterator();
            while (it.hasNext()) {
                // Each asset is classified by the first of title, img and data that it contains,
                // checked in that order. An asset with none of them is ignored.
                JsonObject asset = JsonElementUtils.h((JsonElement) it.next());
                if (asset.containsKey((Object) "title")) {
                    JsonElement titleElement = (JsonElement) ((Map) asset).get((Object) "title");
                    if (titleElement == null) {
                        CoroutineErrors.throwIllegalStateMessage("Missing title");
                        return null;
                    }
                    JsonElement textElement = (JsonElement) ((Map) JsonElementUtils.h(titleElement)).get((Object) "text");
                    // The title is the content of title.text, or null when text is absent.
                    title = textElement != null ? JsonElementUtils.i(textElement).getContent() : null;
                } else if (asset.containsKey((Object) "img")) {
                    JsonElement imageElement = (JsonElement) ((Map) asset).get((Object) "img");
                    if (imageElement == null) {
                        CoroutineErrors.throwIllegalStateMessage("Missing img");
                        return null;
                    }
                    JsonObject image = JsonElementUtils.h(imageElement);
                    JsonElement typeElement = (JsonElement) ((Map) image).get((Object) "type");
                    // type, url, w and h are each optional and become null when absent. Images
                    // keep their order from the array.
                    Integer imageType = typeElement != null ? Integer.valueOf(JsonElementUtils.f(JsonElementUtils.i(typeElement))) : null;
                    JsonElement urlElement = (JsonElement) ((Map) image).get((Object) "url");
                    String url = urlElement != null ? JsonElementUtils.i(urlElement).getContent() : null;
                    JsonElement widthElement = (JsonElement) ((Map) image).get((Object) "w");
                    Integer width = widthElement != null ? Integer.valueOf(JsonElementUtils.f(JsonElementUtils.i(widthElement))) : null;
                    JsonElement heightElement = (JsonElement) ((Map) image).get((Object) "h");
                    images.add(new ImageAsset(imageType, url, width, heightElement != null ? Integer.valueOf(JsonElementUtils.f(JsonElementUtils.i(heightElement))) : null));
                } else if (asset.containsKey((Object) "data")) {
                    JsonElement dataElement = (JsonElement) ((Map) asset).get((Object) "data");
                    if (dataElement == null) {
                        CoroutineErrors.throwIllegalStateMessage("Missing data");
                        return null;
                    }
                    JsonObject data = JsonElementUtils.h(dataElement);
                    // required is read from the asset itself, next to data, not from inside data.
                    // Only a required value of 0 is stored:
                    // {"required":0,"data":{"type":3,"value":"x"}} sets data3 to x, while required
                    // 1 or no required at all skips the asset.
                    JsonElement requiredElement = (JsonElement) ((Map) asset).get((Object) "required");
                    Integer required = requiredElement != null ? Integer.valueOf(JsonElementUtils.f(JsonElementUtils.i(requiredElement))) : null;
                    if (required != null && required.intValue() == 0) {
                        JsonElement dataTypeElement = (JsonElement) ((Map) data).get((Object) "type");
                        Integer dataType = dataTypeElement != null ? Integer.valueOf(JsonElementUtils.f(JsonElementUtils.i(dataTypeElement))) : null;
                        JsonElement valueElement = (JsonElement) ((Map) data).get((Object) "value");
                        String value = valueElement != null ? JsonElementUtils.i(valueElement).getContent() : null;
                        // A data asset missing type or value is skipped. A later asset with the
                        // same type overwrites the earlier value.
                        if (dataType != null && value != null) {
                            switch (dataType.intValue()) {
                                case 1:
                                    data1 = value;
                                    break;
                                case 2:
                                    data2 = value;
                                    break;
                                case 3:
                                    data3 = value;
                                    break;
                                case 4:
                                    data4 = value;
                                    break;
                                case 5:
                                    data5 = value;
                                    break;
                                case 6:
                                    data6 = value;
                                    break;
                                case 7:
                                    data7 = value;
                                    break;
                                case 8:
                                    data8 = value;
                                    break;
                                case 9:
                                    data9 = value;
                                    break;
                                case 10:
                                    data10 = value;
                                    break;
                                case 11:
                                    data11 = value;
                                    break;
                                case 12:
                                    data12 = value;
                                    break;
                                default:
                                    // A type outside 1 to 12 is passed to ErrorLogger.d with a
                                    // message prefix. If that call returns, deserialize returns
                                    // null rather than a partial asset.
                                    ErrorLogger.d(dataType, "Unknown data type: ");
                                    return null;
                            }
                        }
                    }
                }
            }
            // link is checked only after every asset has been read, so errors inside assets are
            // raised first; link.url itself is optional.
            JsonElement linkElement = (JsonElement) ((Map) root).get((Object) "link");
            if (linkElement == null) {
                CoroutineErrors.throwIllegalStateMessage("Missing link");
                return null;
            }
            JsonElement linkUrlElement = (JsonElement) ((Map) JsonElementUtils.h(linkElement)).get((Object) "url");
            String linkUrl = linkUrlElement != null ? JsonElementUtils.i(linkUrlElement).getContent() : null;
            // The twelve data values are passed in type order, between the image list and the link
            // url.
            return new RecommendationAdAsset(title, images, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, linkUrl);
        }
        CoroutineErrors.throwIllegalStateMessage("Missing assets array");
        return null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RecommendationAdAsset recommendationAdAsset = (RecommendationAdAsset) obj;
        encoder.getClass();
        recommendationAdAsset.getClass();
        // Every call ends here after the null checks on encoder and value.
        throw new UnsupportedOperationException("Serialization of RecommendationAdAsset not implemented");
    }
}
