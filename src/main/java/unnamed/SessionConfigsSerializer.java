/*
 * Reads and writes SessionConfigs as JSON text for a store that uses this codec, with an all-null
 * SessionConfigs as the default value.
 */
package unnamed;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.DeserializationStrategy;

import kotlin.Unit;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.sessions.settings.SessionConfigs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SessionConfigsSerializer implements Codec {
   public static final SessionConfigsSerializer INSTANCE = new SessionConfigsSerializer();
   public static final SessionConfigs defaultValue;

   @Override
   public final Object getDefaultValue() {
      return defaultValue;
   }

   @Override
   public final Object readFrom(InputStream input, StreamContinuation completion) throws CorruptionException {
      // Any failure while reading or decoding is rethrown as CorruptionException, the exception
      // type androidx DataStore expects from a serializer for unreadable data.
      try {
         JsonCodec json = JsonCodec.DEFAULT;
         String text = IntParser.fromUtf8Bytes(StreamUtils.readBytes(input));
         return (SessionConfigs)json.decodeFromString(text, (DeserializationStrategy)SessionConfigs.Companion.serializer());
      } catch (Exception e) {
         throw new CorruptionException("Cannot parse session configs", e);
      }
   }

   @Override
   public final Object writeTo(Object value, OutputStream output, StreamContinuation completion) throws IOException {
      SessionConfigs configs = (SessionConfigs)value;
      // Encodes with the same codec and serializer that readFrom decodes with; exceptions from the
      // stream write are not wrapped.
      output.write(IntParser.toUtf8Bytes(JsonCodec.DEFAULT.encodeToString((SerializationStrategy)SessionConfigs.Companion.serializer(), configs)));
      return Unit.INSTANCE;
   }

   static {
      defaultValue = new SessionConfigs(null, null, null, null, null);
   }
}
