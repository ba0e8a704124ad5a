/*
 * kotlinx serialization serializer for a list of PictureResponse objects. Decoding reads the whole
 * value as one JSON element, rejects anything but an array and decodes the array element by
 * element. Encoding and the descriptor come from a list serializer built on the PictureResponse
 * serializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

import ru.renritec.communicationpopup.base.data.models.PictureResponse;

public final class PictureResponseListSerializer implements KSerializer {

    public static final PictureResponseListSerializer INSTANCE;

    public static final ElementListSerializer listSerializer;

    public static final SerialDescriptor descriptor;

    // elements that fail to decode are skipped instead of failing the whole list
    @Override
    public final Object deserialize(Decoder decoder) {
        // The cast limits decoding to JSON decoders; any other decoder fails here with
        // ClassCastException.
        JsonInput input = (JsonInput) decoder;
        JsonElement jsonElement = input.decodeJsonElement();
        JsonFormat format = JsonElements.DEFAULT;
        jsonElement.getClass();
        JsonArray jsonArray = null;
        if (jsonElement instanceof JsonArray) {
            jsonArray = (JsonArray) jsonElement;
        }
        if (jsonArray == null) {
            // A non-array value is reported as a type mismatch instead of being decoded.
            JsonElements.reportTypeMismatch("JsonArray", jsonElement);
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        for (JsonElement element : jsonArray) {
            Object failureResult;
            // Throwable is caught, so any failure in one element, errors included, only drops that
            // element; [good, bad, good] yields two items.
            try {
                failureResult = (PictureResponse) input.getJson().decodeFromJsonElement((DecodingStrategy) PictureResponse.Companion.serializer(), element);
            } catch (Throwable th) {
                failureResult = new FailureResult(th);
            }
            if (failureResult instanceof FailureResult) {
                failureResult = null;
            }
            PictureResponse pictureResponse = (PictureResponse) failureResult;
            if (pictureResponse != null) {
                arrayList.add(pictureResponse);
            }
        }
        // The list keeps array order and is empty when no element decodes.
        return arrayList;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        List list = (List) obj;
        encoder.getClass();
        list.getClass();
        listSerializer.serialize(encoder, list);
    }

    static {
        // Order matters here: listSerializer must exist before descriptor is read from it.
        PictureResponseListSerializer pictureResponseListSerializer = new PictureResponseListSerializer();
        INSTANCE = pictureResponseListSerializer;
        KSerializer elementSerializer = PictureResponse.Companion.serializer();
        elementSerializer.getClass();
        listSerializer = new ElementListSerializer(elementSerializer);
        descriptor = listSerializer.descriptor;
    }
}
