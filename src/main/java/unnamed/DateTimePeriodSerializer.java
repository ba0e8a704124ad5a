/*
 * Converts kotlinx-datetime DateTimePeriod values to and from one string. serialize writes the
 * period's toString text, and deserialize passes the decoded string to
 * DateTimePeriod.Companion.parse, so both directions must share that text form.
 */
package unnamed;

import kotlinx.datetime.DateTimePeriod;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DateTimePeriodSerializer implements KSerializer {
   public static final DateTimePeriodSerializer INSTANCE = new DateTimePeriodSerializer();
   /**
    * The descriptor declares a primitive string, so formats store a period as a plain string
    * value.
    */
   public static final SerialDescriptor descriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.datetime.DateTimePeriod", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      DateTimePeriod.Companion companion = DateTimePeriod.Companion;
      String text = decoder.decodeString();
      companion.getClass();
      // Text that parse cannot read makes it throw, and no default period is returned.
      return companion.parse(text);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      DateTimePeriod period = (DateTimePeriod)value;
      encoder.getClass();
      period.getClass();
      encoder.encodeString(period.toString());
   }
}
