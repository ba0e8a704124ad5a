/*
 * A Gson TypeAdapter that reads and writes JSON numbers as Java long values, passing JSON null
 * through as null in both directions.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public class LongTypeAdapter extends com.google.gson.TypeAdapter {
   @Override
   public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
      if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         try {
            return reader.nextLong();
         } catch (NumberFormatException e) {
            // A value that nextLong rejects, such as 12.5, surfaces as Gson's JsonSyntaxException.
            throw new JsonSyntaxException(e);
         }
      }
   }

   @Override
   public final void write(com.google.gson.stream.JsonWriter writer, Object o) throws java.io.IOException {
      Number number = (Number)o;
      if (number == null) {
         writer.nullValue();
      } else {
         // longValue truncates, so a Double of 3.9 is written as 3.
         writer.value(number.longValue());
      }

   }
}
