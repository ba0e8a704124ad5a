/*
 * Serializes a rollout record through a Firebase DataEncoder as two named fields, rolloutId then
 * variantId. It uses one shared instance and field descriptors created once. encode casts its
 * arguments, so the value must be a RolloutInfoValue and the context a DataEncoder.
 */
package unnamed;

import com.google.firebase.encoders.DataEncoder;
import java.io.IOException;

public final class RolloutInfoEncoder
    implements RecordEncoder
{

    public static final RolloutInfoEncoder INSTANCE = new RolloutInfoEncoder();
    public static final EncodedField ROLLOUT_ID = EncodedField.of("rolloutId");
    public static final EncodedField VARIANT_ID = EncodedField.of("variantId");

    @Override
    public final void encode(Object value, Object context)
        throws IOException
    {
        RolloutInfo info = (RolloutInfo)value;
        DataEncoder dataencoder = (DataEncoder)context;
        dataencoder.add(ROLLOUT_ID, ((RolloutInfoValue)info).rolloutId);
        dataencoder.add(VARIANT_ID, ((RolloutInfoValue)info).variantId);
    }
}
