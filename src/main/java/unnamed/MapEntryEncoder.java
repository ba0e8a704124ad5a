/*
 * Firebase value encoder whose kind picks its behavior. Kind 1 writes a Map.Entry into the
 * DataEncoder context as two fields, its key and its value. Every other kind rejects the value
 * with an EncodingException naming its class.
 */
package unnamed;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {
   public final byte kind;

   public MapEntryEncoder(byte kind) {
      this.kind = kind;
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      byte kind = this.kind;
      switch(kind) {
      case 0:
         // Because of value.getClass(), a null value fails with a NullPointerException before the
         // EncodingException is built.
         throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      case 1:
         Map.Entry entry = (Map.Entry)value;
         DataEncoder encoder = (DataEncoder)context;
         encoder.add(MapEntryFields.KEY, entry.getKey());
         encoder.add(MapEntryFields.VALUE, entry.getValue());
         return;
      default:
         throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      }
   }
}
