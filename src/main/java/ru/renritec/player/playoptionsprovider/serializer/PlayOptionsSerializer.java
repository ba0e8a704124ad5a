/*
 * Converts PlayOptions values to and from JSON by handing each concrete variant to its own
 * serializer. Deserialization needs a JsonFormatDecoder. It reads the whole element once, looks at
 * the object's keys, and then decodes that same element again with the chosen variant serializer.
 * Serialization picks the serializer from the runtime type. Stub values pass through
 * PlayOptionsSerializer$PlayOptionsStubWrapper in both directions, and a wrapper is expected on
 * input when the JSON carries a "detail" key.
 */
package ru.renritec.player.playoptionsprovider.serializer;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

import ru.renritec.player.playoptionsprovider.PlayOptions;

import unnamed.BuiltDescriptor;
import unnamed.DeserializationFunction;
import unnamed.DescriptorKinds;
import unnamed.ExceptionThrower;
import unnamed.JsonElementUtils;
import unnamed.JsonFormatDecoder;
import unnamed.MultiAdapter;
import unnamed.Objects2;

public final class PlayOptionsSerializer implements KSerializer<PlayOptions> {
    /**
     * Shared singleton, so callers need not build their own instance.
     */
    public static final PlayOptionsSerializer INSTANCE = new PlayOptionsSerializer();
    /**
     * Descriptor with an empty element array. getDescriptor returns it for every instance.
     */
    public static final BuiltDescriptor DESCRIPTOR =
            Objects2.buildDescriptor("PlayOptionsSerializer", DescriptorKinds.DEFAULT_KIND, new SerialDescriptor[0]);

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public PlayOptions deserialize(Decoder decoder) {
        // Decoders that are not JsonFormatDecoder become null here and fall through to the error
        // branch below.
        JsonFormatDecoder jsonDecoder = decoder instanceof JsonFormatDecoder ? (JsonFormatDecoder) decoder : null;
        if (jsonDecoder != null) {
            // The element is read in full first so its keys can be checked before choosing a
            // serializer.
            JsonElement element = jsonDecoder.readElement();
            Map map = JsonElementUtils.asObjectMap(element);
            // The concrete variant is picked by the keys present in the JSON object
            if (map.containsKey("detail")) {
                // "detail" is tested before "failed_video_id", so an object with both keys decodes
                // as the Stub unwrapped from its wrapper.
                return ((PlayOptionsSerializer$PlayOptionsStubWrapper) jsonDecoder.getFormat()
                        .decodeFromElement((DeserializationFunction) PlayOptionsSerializer$PlayOptionsStubWrapper.Companion.serializer(), element))
                        .getStub();
            }
            if (map.containsKey("failed_video_id")) {
                return (PlayOptions) jsonDecoder.getFormat().decodeFromElement((DeserializationFunction) PlayOptions.Failed.Companion.serializer(), element);
            }
            // Fallback for any object with neither key, including {}, which goes to the Video
            // serializer.
            return (PlayOptions) jsonDecoder.getFormat().decodeFromElement((DeserializationFunction) PlayOptions.Video.Companion.serializer(), element);
        }
        // Reached only for non-Json decoders.
        MultiAdapter.throwIllegalStateMessage("This serializer can be used only with Json format.");
        return null;
    }

    @Override
    public void serialize(Encoder encoder, PlayOptions value) {
        // A Stub must be wrapped before encoding, because the wrapper serializer takes the wrapper
        // type. Video and Failed use their own serializers directly.
        if (value instanceof PlayOptions.Stub) {
            PlayOptionsSerializer$PlayOptionsStubWrapper.Companion.serializer()
                    .serialize(encoder, new PlayOptionsSerializer$PlayOptionsStubWrapper((PlayOptions.Stub) value));
        } else if (value instanceof PlayOptions.Video) {
            PlayOptions.Video.Companion.serializer().serialize(encoder, value);
        } else if (value instanceof PlayOptions.Failed) {
            PlayOptions.Failed.Companion.serializer().serialize(encoder, value);
        } else {
            // Any other PlayOptions subtype ends here.
            ExceptionThrower.throwNoWhenBranchMatched();
        }
    }
}
